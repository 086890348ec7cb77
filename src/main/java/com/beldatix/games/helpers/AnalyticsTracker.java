package com.beldatix.games.helpers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics Tracker
 */
public class AnalyticsTracker {

    /**
     * These strings are the event names sent to Firebase, so renaming one reports it as a
     * different event.
     */
    public static String luckMeterEvent = "game_luck_meter";
    public static String nameMatchEvent = "game_name_match";
    public static String secretCrushEvent = "game_secret_crush";
    public static String dateRatingEvent = "game_date_rating";
    public static String daisyLoveEvent = "game_daisy_love";
    public static String ageCalculatorEvent = "game_age_calculator";
    public static String birthDayEvent = "game_birth_day";
    public static String moreAppsEvent = "goto_more_apps";
    public static String contactUsEvent = "goto_contact_us";
    public static String rateAppEvent = "goto_rate_app";
    public static String shareAppEvent = "goto_share_app";
    public static String promoInstallEvent = "promo_install";
    public static String promoOpenEvent = "promo_open";
    public static String themeChangeEvent = "theme_change";
    public static String rateAppPromptEvent = "rate_app";

    private FirebaseAnalytics analytics;

    /**
     * Set Analytics
     * @param analytics FirebaseAnalytics
     * @return AnalyticsTracker
     */
    public AnalyticsTracker setAnalytics(FirebaseAnalytics analytics) {
        // Returns this for chaining. Must be called before any log method, which uses the field
        // directly.
        this.analytics = analytics;
        return this;
    }

    /**
     * Get Analytics object
     * @return FirebaseAnalytics
     */
    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * Log an Event to Firebase analytics
     * @param event event name
     */
    public void logEvent(String event) {
        // The event is sent with no parameters.
        getAnalytics().logEvent(event, null);
    }

    /**
     * Log an Event to Firebase analytics
     * @param event event name
     * @param info additional info
     */
    public void logEventWithInfo(String event, String info) {
        Bundle bundle = new Bundle();
        // The extra text always goes under the parameter name "info".
        bundle.putString("info", info);
        getAnalytics().logEvent(event, bundle);
    }
}
