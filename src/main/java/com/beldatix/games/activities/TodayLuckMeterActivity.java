/*
 * Shows three gauges for love, career and money luck. setupViews computes all three scores once,
 * from today's date and the parts of the stored birth date, using LuckyNumberGenerator. Each show
 * button then reveals one gauge on a 0–100 scale and restyles itself. Tapping a button again sets
 * the same score, because the scores do not change while the screen is open.
 */
package com.beldatix.games.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.beldatix.games.R;
import hotchemi.android.rate.AppRate;
import com.beldatix.games.helpers.LuckyNumberGenerator;
import com.beldatix.games.model.BirthDate;
import com.github.glomadrian.velocimeterlibrary.VelocimeterView;

import java.util.ArrayList;

public class TodayLuckMeterActivity extends NativeAdActivity {

    private int loveScore = 0;

    private int careerScore = 0;

    private int moneyScore = 0;

    private void setupViews() {
        findViewById(R.id.showLoveMeter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoveMeter();
            }
        });

        findViewById(R.id.showCareerMeter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCareerMeter();
            }
        });

        findViewById(R.id.showMoneyMeter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoneyMeter();
            }
        });

        // Three two-digit scores derived from today's date and the user's birth date.
        BirthDate birthDate = getBirthDate();
        LuckyNumberGenerator generator = new LuckyNumberGenerator();
        // The generator is seeded with today plus the birth year, month and day, and asked for
        // three numbers of two digits each.
        generator.setToday().setSeedA(birthDate.getYear()).setSeedB(birthDate.getMonth())
                .setSeedC(birthDate.getDay()).setDigitCount(2).setCount(3);
        ArrayList<String> values = generator.generateNumbers();
        // A two-digit string such as "07" parses to 7. The values are taken by index, so they rely
        // on the generator returning at least three numbers.
        this.loveScore = Integer.parseInt(values.get(0));
        this.careerScore = Integer.parseInt(values.get(1));
        this.moneyScore = Integer.parseInt(values.get(2));
    }

    private void showLoveMeter() {
        dimDescription();
        VelocimeterView view = findViewById(R.id.loveMeter);
        // With a maximum of 100, a score of 42 sits at 42 of 100 on the gauge.
        view.setMax(100);
        view.setValue(loveScore);
        // Only the button's background changes; the button stays clickable.
        findViewById(R.id.showLoveMeter).setBackground(getDrawable(R.drawable.btn_no_bg));
    }

    private void showCareerMeter() {
        dimDescription();
        VelocimeterView view = findViewById(R.id.careerMeter);
        view.setMax(100);
        view.setValue(careerScore);
        findViewById(R.id.showCareerMeter).setBackground(getDrawable(R.drawable.btn_no_bg));
    }

    private void showMoneyMeter() {
        dimDescription();
        VelocimeterView view = findViewById(R.id.moneyMeter);
        view.setMax(100);
        view.setValue(moneyScore);
        findViewById(R.id.showMoneyMeter).setBackground(getDrawable(R.drawable.btn_no_bg));
    }

    /**
     * The description is dimmed the first time any gauge is shown.
     */
    private void dimDescription() {
        TextView description = findViewById(R.id.desc);
        description.setTextColor(getResources().getColor(R.color.transparent_white));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_luck_meter);
        setupViews();
        loadNativeAds();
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
