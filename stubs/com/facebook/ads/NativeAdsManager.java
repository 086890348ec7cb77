// Stand-in for the Facebook Audience Network SDK's NativeAdsManager: serves local test ads; no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Queue;

public class NativeAdsManager {
    /** Callbacks of the whole batch. */
    public interface Listener {
        /** The ads were loaded. */
        void onAdsLoaded();

        /** Loading failed. */
        void onAdError(AdError adError);
    }

    private final int count;
    private final Queue<NativeAd> ads = new ArrayDeque<>();
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.count = count;
    }

    /** Sets the listener. */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads {@code count} test ads and reports them on the main thread. */
    public void loadAds() {
        // A framework PNG, so the image loader can show it from "drawable://".
        String iconUri = "drawable://" + android.R.drawable.star_big_on;
        ads.clear();
        for (int i = 1; i <= count; i++) {
            ads.add(new NativeAd(new NativeAd.Image(iconUri),
                    "Test ad " + i, "Body of test ad " + i, "Open"));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdsLoaded();
            }
        });
    }

    /** The next ad, or null when none is left. */
    public NativeAd nextNativeAd() {
        return ads.poll();
    }
}
