/*
 * Promotes a separate app whose package id comes from a string resource. In onCreate the button is
 * set up once: if that package is installed, it launches the app, and otherwise it opens the app's
 * store page. Each path logs its own event through the tracker inherited from BaseActivity.
 */
package com.beldatix.games.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.beldatix.games.R;
import hotchemi.android.rate.AppRate;
import com.beldatix.games.helpers.AnalyticsTracker;

public class PromoActivity extends BaseActivity {

    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        // getPackageInfo throws NameNotFoundException when the package is not installed, and that
        // exception is the only way found becomes false.
        boolean found = true;
        try {
            packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    // Opens the promoted app if installed, otherwise its store page.
    private void setupButton() {
        // The install check runs only once, in onCreate, so installing the app while this screen
        // is open does not switch the button to "open" mode.
        if(isPackageInstalled(getLuckyNumberPackage(), getPackageManager())) {
            Button luckNumberButton = findViewById(R.id.btnLuckyNumber);
            luckNumberButton.setText(getString(R.string.open_lucky_number_app));
            findViewById(R.id.btnLuckyNumber).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tracker.logEvent(AnalyticsTracker.promoOpenEvent);
                    Intent intent = getPackageManager()
                            .getLaunchIntentForPackage(getLuckyNumberPackage());
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, and in that case the tap only logs the event.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });
        } else {
            findViewById(R.id.btnLuckyNumber).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tracker.logEvent(AnalyticsTracker.promoInstallEvent);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getLuckyNumberPackage()));
                    startActivity(intent);
                }
            });
        }
    }

    private String getLuckyNumberPackage() {
        return getString(R.string.lucky_number_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        setupButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The screen finishes only when AppRate does not show its rate dialog. The event
                // is consumed in both cases.
                if(!AppRate.showRateDialogIfMeetsConditions(this)) {
                    finish();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
