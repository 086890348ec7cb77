// Stand-in for the Facebook Audience Network SDK's AdListener: callbacks of a single ad; no network.
package com.facebook.ads;

public interface AdListener {
    /** The ad was loaded. */
    void a(Ad ad);

    /** The ad failed. */
    void a(Ad ad, AdError adError);

    /** The ad was clicked. */
    void b(Ad ad);

    /** The ad was shown (impression). */
    void c(Ad ad);
}
