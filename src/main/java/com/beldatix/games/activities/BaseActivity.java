/*
 * Shared base for the app's screens: it keeps the user's profile (gender, name, theme, birth date)
 * as strings in one private SharedPreferences file and derives values such as the partner gender
 * and theme style from them. onCreate applies the saved theme, starts the image loader, creates
 * the Firebase analytics tracker and sets up the rate-app prompt, whose button clicks are logged
 * through that tracker. Subclasses can use tracker and analytics only after this onCreate has run.
 */
package com.beldatix.games.activities;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.beldatix.games.AppConstants;
import com.beldatix.games.R;
import com.beldatix.games.helpers.AnalyticsTracker;
import com.beldatix.games.model.BirthDate;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.Calendar;

/**
 * Base Activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected AnalyticsTracker tracker;
    protected FirebaseAnalytics analytics;

    /**
     * Set Gender
     * @param gender string
     */
    protected void setGender(String gender) {
        savePreference("my_gender", gender);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getPreference already sees the new value.
     */
    public void savePreference(String key, String value) {
        // Every preference helper here shares the one file named by AppConstants.PREFS_NAME.
        SharedPreferences settings = getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getPreference(String key, String defValue) {
        SharedPreferences settings = getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE);
        return settings.getString(key, defValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any subclass calls setContentView, so the views a subclass inflates pick up
        // the saved theme.
        setTheme(getThemeResId());

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        analytics = FirebaseAnalytics.getInstance(this);
        tracker = new AnalyticsTracker();
        tracker.setAnalytics(analytics);
        AppRate.with(this)
                .setInstallDays(5)
                .setLaunchTimes(5)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int i) {
                        // The positive button logs "yes", the negative "no", and any other button,
                        // such as the neutral later button, logs "later".
                        tracker.logEventWithInfo(AnalyticsTracker.rateAppPromptEvent, i == DialogInterface.BUTTON_POSITIVE ? "yes" : i == DialogInterface.BUTTON_NEGATIVE ? "no" : "later");
                    }
                })
                .monitor();
    }

    protected String getGender() {
        return getPreference("my_gender", "male");
    }

    protected String getName() {
        return getPreference("my_name", "");
    }

    public String getThemeName(){
        return getPreference("my_theme", "blue");
    }

    protected String getPartnerGender() {
        // Any stored value other than exactly "male", including unknown text, gives "male".
        return getGender().equals("male")?"female":"male";
    }

    /**
     * Each field falls back on its own, so with only dobYear "2000" saved the result is year 2000,
     * month "1", day "1".
     */
    protected BirthDate getBirthDate() {
        String defYear = "1990";
        String defMonth = "1";
        String defDay = "1";

        String myBirthYear = getPreference("dobYear", defYear);
        String myBirthMonth = getPreference("dobMonth", defMonth);
        String myBirthDay = getPreference("dobDay", defDay);

        return new BirthDate(myBirthYear, myBirthMonth, myBirthDay);
    }

    protected BirthDate getToday() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so a current date in March gives month 2 here.
        return new BirthDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    public int getThemeResId(){
        // Red is chosen only when a name outside the four cases was saved; the unset default
        // "blue" maps to MyBlueTheme.
        int resId = R.style.MyRedTheme;
        String themeName = getThemeName();

        switch (themeName){
            case "pink":
                resId = R.style.MyPinkTheme;
                break;
            case "blue":
                resId = R.style.MyBlueTheme;
                break;
            case "black":
                resId = R.style.MyBlackTheme;
                break;
            case "green":
                resId = R.style.MyGreenTheme;
                break;
        }

        return resId;
    }

    public String getVersionName(){
        // Stays null when the package manager cannot find this app's package; the exception is
        // only printed.
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;

    }
}
