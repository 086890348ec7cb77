/*
 * Runs a settings screen with theme radio buttons and links for more apps, contacting by email,
 * rating the app and sharing it. Each theme button saves its name under the "my_theme" preference
 * and recreates the screen. Every action logs an event through the tracker inherited from
 * BaseActivity. The layout's version label has the app's version name appended to it.
 */
package com.beldatix.games.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatix.games.R;
import com.beldatix.games.helpers.AnalyticsTracker;

public class SettingActivity extends BaseActivity {

    // Saves the chosen theme and restarts the screen so it takes effect.
    class ThemeClickListener implements View.OnClickListener {

        private String themeName;

        private AnalyticsTracker tracker;

        public ThemeClickListener(AnalyticsTracker tracker, String themeName) {
            this.themeName = themeName;
            this.tracker = tracker;
        }

        @Override
        public void onClick(View view) {
            // The event is logged and the preference saved before the restart, because
            // restartActivity finishes this instance.
            tracker.logEventWithInfo(AnalyticsTracker.themeChangeEvent, themeName);
            savePreference("my_theme", themeName);
            Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
            restartActivity();
        }
    }

    /**
     * Every radio button gets a listener, but only the one whose name equals the stored theme is
     * checked; if the stored name matches none of the five, none is checked.
     */
    private void bindThemeRadio(String themeName, int radioBtnId) {
        String currThemeName = getThemeName();
        RadioButton radioButton = findViewById(radioBtnId);
        ThemeClickListener themeClickListener = new ThemeClickListener(tracker, themeName);
        radioButton.setOnClickListener(themeClickListener);
        if(currThemeName.equals(themeName)) {
            radioButton.setChecked(true);
        }
    }

    private void setupListeners() {
        findViewById(R.id.freeApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFreeApps();
            }
        });
        findViewById(R.id.contactUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendContactEmail();
            }
        });
        findViewById(R.id.rateApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreListing();
            }
        });
        findViewById(R.id.shareApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        TextView appVersion = findViewById(R.id.appVersion);
        // The version name is appended to whatever text the layout gives the label.
        appVersion.setText(appVersion.getText() + getVersionName());
        setupThemeRadios();
    }

    private void setupThemeRadios() {
        bindThemeRadio("red", R.id.radio_red);
        bindThemeRadio("green", R.id.radio_green);
        bindThemeRadio("black", R.id.radio_black);
        bindThemeRadio("blue", R.id.radio_blue);
        bindThemeRadio("pink", R.id.radio_pink);
    }

    private void openFreeApps() {
        tracker.logEvent(AnalyticsTracker.moreAppsEvent);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
        startActivity(intent);
    }

    private void sendContactEmail() {
        tracker.logEvent(AnalyticsTracker.contactUsEvent);
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps, and the subject
        // carries the app version.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getString(R.string.contact_email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_email_subject) + " " + getVersionName());
        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    private void openStoreListing() {
        tracker.logEvent(AnalyticsTracker.rateAppEvent);
        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.beldatix.games"));
        startActivity(viewIntent);
    }

    private void shareApp() {
        tracker.logEvent(AnalyticsTracker.shareAppEvent);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Astrology Games");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.beldatix.games");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    public void restartActivity() {
        // finish followed by startActivity with the same intent replaces this screen with a new
        // instance built from scratch.
        finish();
        startActivity(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
