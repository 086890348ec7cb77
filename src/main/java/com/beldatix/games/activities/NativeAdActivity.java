/*
 * Fetches Facebook native ads and places them as views in the current layout. A subclass calls
 * loadNativeAds; the NativeAdsManager then calls back onAdsLoaded, which pulls ads one at a time,
 * builds a view for each with createAdView and appends it to the LinearLayout with id
 * nativeAdList, doing nothing if the layout has no such view. The activity is the listener both
 * for the manager and for each single ad, so load errors from either are only logged under the tag
 * "ERROR".
 */
package com.beldatix.games.activities;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.games.R;
import com.beldatix.games.util.ImageLoader;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Native Ad Activity
 * Displays N number of Facebook Native Ads
 */
public abstract class NativeAdActivity extends BaseActivity implements AdListener, NativeAdsManager.Listener {
    /**
     * Set by loadNativeAds; onAdsLoaded() does nothing while it is still null.
     */
    protected NativeAdsManager nativeAdManager;

    /**
     * Create Ad View from Facebook Ad object
     * @param ad Facebook ad object
     * @return View
     */
    private View createAdView(NativeAd ad) {
        // The icon URL goes to the app's own ImageLoader util, while the main media is bound
        // straight to the MediaView.
        NativeAd.Image icon = ad.getAdIcon();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the caller decides where it is attached; onAdsLoaded adds it
        // to nativeAdList.
        View adView = inflater.inflate(R.layout.item_native_ad, null);

        LinearLayout itemFrame = adView.findViewById(R.id.listItemFrame);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);
        TextView feedTitle = adView.findViewById(R.id.feedTitle);
        ImageView feedImage = adView.findViewById(R.id.feedImage);
        TextView feedItemTitle = adView.findViewById(R.id.feedItemTitle);
        TextView feedItemSponsoredAd = adView.findViewById(R.id.feedItemSponsoredAd);

        MediaView feedMediaView = adView.findViewById(R.id.native_ad_media);

        Button callToAction = adView.findViewById(R.id.btnView);

        ImageLoader.displayImage(feedImage, icon.getUrl(), null);
        feedMediaView.setNativeAd(ad);
        feedTitle.setText(ad.getAdTitle());
        feedItemTitle.setText(ad.getAdBody());
        callToAction.setText(ad.getAdCallToAction());
        feedItemSponsoredAd.setText("Sponsored");
        callToAction.setFocusable(false);

        ad.getAdChoicesLinkUrl();
        // Index 0 puts the AdChoices icon before any other child of its container.
        adChoicesContainer.addView(new AdChoicesView(this, ad, true), 0);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(feedItemTitle);
        clickableViews.add(callToAction);
        clickableViews.add(feedTitle);
        clickableViews.add(feedImage);
        clickableViews.add(feedMediaView);

        // Registers itemFrame with the ad SDK; only the five views listed above are made
        // clickable.
        ad.registerViewForInteraction(itemFrame, clickableViews);

        return adView;
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("ERROR", "Facebook Single Ad error: " + adError.getErrorMessage());
    }

    @Override
    public void onAdError(AdError adError) {
        Log.e("ERROR", "Facebook Multiple Ads error: " + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Load Facebook Ads
     */
    protected void loadNativeAds() {
        try {
            // The count of 2 matches the two passes in onAdsLoaded(). Any exception is printed and
            // swallowed, so the screen just shows no ads.
            nativeAdManager = new NativeAdsManager(getApplicationContext(), "YOUR_PLACEMENT_ID", 2);
            nativeAdManager.setListener(this);
            nativeAdManager.loadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdsLoaded() {
        if (nativeAdManager != null) {

            LinearLayout nativeAdList = findViewById(R.id.nativeAdList);
            if (nativeAdList != null) {
                try {
                    for(int i = 0; i < 2; i++) {
                        NativeAd ad = nativeAdManager.nextNativeAd();
                        // A null ad is skipped, so zero, one or two views end up in the list.
                        if(ad != null) {
                            ad.setAdListener(this);
                            Log.e("ERROR", "Ad Title:" + ad.getAdTitle());
                            View adView = createAdView(ad);
                            nativeAdList.addView(adView);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while building views is printed and ends the loop; ads added
                    // before it stay in the list.
                    e.printStackTrace();
                }
            }
        }
    }

}
