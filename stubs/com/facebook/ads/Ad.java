// Stand-in for the Facebook Audience Network SDK's Ad: the type ad listeners receive; no network.
package com.facebook.ads;

public interface Ad {
}
