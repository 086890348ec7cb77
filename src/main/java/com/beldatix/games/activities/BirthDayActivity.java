/*
 * Reveals the weekday of the user's birth as a short sequence: five random weekday names flash
 * first, then the real one, one every half second. The real day name also selects a title and
 * description from BirthdayMeaningsReader, which appear with the final step. Views, the reader and
 * the birth date are captured once in bindViews, and calculate relies on all of them being set.
 */
package com.beldatix.games.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.games.R;
import com.beldatix.games.helpers.BirthdayMeaningsReader;
import com.beldatix.games.model.BirthDate;
import com.beldatix.games.model.BirthdayMessage;
import com.beldatix.games.util.DateUtils;
import com.beldatix.games.util.RandomUtils;
import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.Date;

public class BirthDayActivity extends NativeAdActivity {
    private TextView dobText, birthDayText;
    private LinearLayout transitionsContainer;
    private Button calculateButton;
    /**
     * Flips on every reveal, so consecutive names alternate between the two text colours.
     */
    private boolean useAltColor = true;
    private BirthdayMeaningsReader birthdayCalculator;
    private BirthDate birthDate;
    private BirthdayMessage birthdayInfo;
    private TextView bmTitleText;
    private TextView bmDescText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth_day);
        bindViews();
        loadNativeAds();
    }

    private void bindViews() {
        findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });

        dobText = findViewById(R.id.txtDob);
        birthDayText = findViewById(R.id.txtBirthDay);
        transitionsContainer = findViewById(R.id.transitionsContainer);
        calculateButton = findViewById(R.id.calculate);

        bmTitleText = findViewById(R.id.txtBmTitle);
        bmDescText = findViewById(R.id.txtBmDesc);

        birthdayCalculator = new BirthdayMeaningsReader(this.getApplicationContext());

        // Read once here and reused by every calculate call.
        birthDate = getBirthDate();
    }

    private void showReveal(String dayName, boolean isLast) {
        Recolor transition = new Recolor();
        TransitionManager.beginDelayedTransition(transitionsContainer, transition);

        // The first reveal gets transparent_white because useAltColor starts true, the second
        // std_white, and so on.
        int color = getResources().getColor(
                useAltColor
                        ? R.color.transparent_white
                        : R.color.std_white);

        useAltColor = !useAltColor;
        birthDayText.setText(dayName);
        birthDayText.setTextColor(color);
        // Final step: replaces the heading, quotes the name, hides the button and shows the
        // meaning; birthdayInfo is set in calculate before any reveal is scheduled.
        if (isLast) {
            dobText.setText("Your were born on");
            birthDayText.setText("\"" + dayName + "\"");
            calculateButton.setVisibility(View.GONE);
            bmTitleText.setText(birthdayInfo.getTitle());
            bmDescText.setText(birthdayInfo.getDescription());
        }
    }

    private void scheduleReveal(final String dayName, double offset, final boolean isLast) {
        // A Handler created on the click thread posts to that thread's looper, so showReveal runs
        // on the UI thread; the offset in seconds becomes milliseconds, e.g. 1.5 gives 1500.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showReveal(dayName, isLast);
            }
        }, (long)(offset*1000));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rc = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;

            default:
                rc = super.onOptionsItemSelected(item);
        }
        return rc;
    }

    private void calculate() {
        ((TextView)findViewById(R.id.desc)).setTextColor(getResources().getColor(R.color.transparent_white));
        // Disabling the button keeps a second sequence from starting while the first is still
        // running.
        calculateButton.setBackground(getDrawable(R.drawable.btn_no_bg));
        calculateButton.setEnabled(false);
        calculateButton.setText(R.string.calculating);

        // Five random day names are shown before the real one
        ArrayList<String> baseBirthdayNames = new ArrayList<String>();
        for (int i = 0; i < 5; ++i) {
            // Each decoy uses the birth year and month with a day from RandomUtils.randomInt(1,
            // 10), so decoy names can repeat or match the real one.
            Date randomBD = DateUtils.makeDate(birthDate.getYear(),
                    birthDate.getMonth(), RandomUtils.randomInt(1, 10));
            String dayName = DateUtils.dayName(randomBD);
            baseBirthdayNames.add(dayName);
        }

        String dayName = DateUtils.dayName(DateUtils.makeDate(birthDate.getYear(),
                birthDate.getMonth(), birthDate.getDay()));
        baseBirthdayNames.add(dayName);
        // Looked up now so the meaning is ready when the last reveal fires.
        birthdayInfo = birthdayCalculator.getMeaning(dayName);

        for (int i = 0; i < baseBirthdayNames.size(); ++i) {
            // Offsets i/2.0 give 0, 0.5, 1.0, 1.5, 2.0 and 2.5 s; index 5 is the real name added
            // last, so only it is flagged as last.
            scheduleReveal(baseBirthdayNames.get(i), i/2.0, i == 5);
        }
    }
}
