/*
 * Shows the user's age after a tap: a text description from AgeCalculator plus the age counted in
 * months, weeks and days. The numbers are revealed with a combined scale and fade transition. The
 * birth date comes from the inherited getBirthDate, and native ads load once the views are bound.
 */
package com.beldatix.games.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.games.R;
import hotchemi.android.rate.AppRate;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import com.transitionseverywhere.extra.Scale;
import com.beldatix.games.helpers.AgeCalculator;
import com.beldatix.games.model.BirthDate;
import com.beldatix.games.util.DateUtils;
import com.b.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

import java.util.Date;

public class AgeCalculatorActivity extends NativeAdActivity {
    private TextView monthsText;
    private LinearLayout transitionsContainer;
    /**
     * Selects the interpolator in revealAge: LinearOutSlowIn when true, FastOutLinearIn when
     * false.
     */
    private boolean useFadeTransition = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_calculator);
        bindViews();
        loadNativeAds();
    }

    private void bindViews() {
        findViewById(R.id.revealMyAge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revealAge();
            }
        });

        monthsText = findViewById(R.id.txtInMonth);
        transitionsContainer = findViewById(R.id.transitionsContainer);
    }

    private void revealAge() {
        BirthDate birthDate = getBirthDate();
        // Built from the stored year, month and day; formatAge rebuilds the same value for its own
        // calculation.
        Date dob = DateUtils.makeDate(birthDate.getYear(),
                birthDate.getMonth(), birthDate.getDay());

        ((TextView)findViewById(R.id.txtYmd)).setText(formatAge());

        ((TextView)findViewById(R.id.txtInMonthDesc)).setText("months");
        ((TextView)findViewById(R.id.txtInWeekDesc)).setText("weeks");
        ((TextView)findViewById(R.id.txtInDayDesc)).setText("days");

        ((TextView)findViewById(R.id.txtInMonth)).setText(
                "" + DateUtils.diffInUnits(dob, new Date(), "month"));

        ((TextView)findViewById(R.id.txtInWeek)).setText(
                "" + DateUtils.diffInUnits(dob, new Date(), "week"));

        ((TextView)findViewById(R.id.txtInDay)).setText(
                "" + DateUtils.diffInUnits(dob, new Date(), "day"));

        // Both transitions run for 2000 ms as one set, so scaling and fading happen together.
        Scale scaleAnimator = new Scale(0.5f);
        scaleAnimator.setDuration(2000L);

        Fade fadeTransition = new Fade();
        fadeTransition.setDuration(2000L);

        // useFadeTransition is never reassigned in this class, so LinearOutSlowIn is always chosen.
        TransitionSet set = new TransitionSet()
                .addTransition(scaleAnimator)
                .addTransition(fadeTransition)
                .setInterpolator(useFadeTransition ? new LinearOutSlowInInterpolator() : new FastOutLinearInInterpolator());

        // Must come before the visibility and colour changes below: it records the current state,
        // and the changes made after it are what get animated.
        TransitionManager.beginDelayedTransition(transitionsContainer, set);

        ((TextView)findViewById(R.id.desc)).setTextColor(getResources().getColor(R.color.transparent_white));
        // INVISIBLE rather than GONE keeps the button's space, so the layout around it does not
        // shift.
        findViewById(R.id.revealMyAge).setVisibility(View.INVISIBLE);
        findViewById(R.id.txtYmd).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutMonth).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutWeek).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutDay).setVisibility(View.VISIBLE);
    }

    /**
     * Returns AgeCalculator's description of the span from the stored birth date to the current
     * time.
     */
    private String formatAge() {
        BirthDate birthDate = getBirthDate();
        Date dob = DateUtils.makeDate(birthDate.getYear(),
                birthDate.getMonth(), birthDate.getDay());

        AgeCalculator ageCalculator = new AgeCalculator(dob, new Date());
        return ageCalculator.describeAge();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rc = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes only when the rate prompt is not shown; either way the item counts as
                // handled.
                if (!AppRate.showRateDialogIfMeetsConditions(this))
                    this.finish();
                break;

            default:
                rc = super.onOptionsItemSelected(item);
        }
        return rc;
    }
}
