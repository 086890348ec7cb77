// Stand-in for the Facebook Audience Network SDK's NativeAd: serves local test ads; no network.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    /** The ad's icon. */
    public static class Image {
        private final String uri;

        public Image(String uri) {
            this.uri = uri;
        }

        /** The icon's URI. */
        public String getUrl() {
            return uri;
        }
    }

    private final Image icon;
    private final String title;
    private final String body;
    private final String callToAction;
    private AdListener listener;

    public NativeAd(Image icon, String title, String body, String callToAction) {
        this.icon = icon;
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
    }

    /** Sets the listener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Icon. */
    public Image getAdIcon() {
        return icon;
    }

    /** Title. */
    public String getAdTitle() {
        return title;
    }

    /** Body. */
    public String getAdBody() {
        return body;
    }

    /** Call-to-action text. */
    public String getAdCallToAction() {
        return callToAction;
    }

    /** AdChoices link. */
    public String getAdChoicesLinkUrl() {
        return "https://www.facebook.com/ads/choices";
    }

    /** Registers the views whose click is the ad's click; reports the impression. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }
}
