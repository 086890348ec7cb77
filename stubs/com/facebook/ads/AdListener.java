// Stand-in for the Facebook Audience Network SDK's AdListener: callbacks of a single ad; no network.
package com.facebook.ads;

public interface AdListener {
    /** The ad was loaded. */
    void onAdLoaded(Ad ad);

    /** The ad failed. */
    void onError(Ad ad, AdError adError);

    /** The ad was clicked. */
    void onAdClicked(Ad ad);

    /** The ad was shown (impression). */
    void onLoggingImpression(Ad ad);
}
