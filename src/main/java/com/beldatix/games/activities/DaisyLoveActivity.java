/*
 * Each tap on the daisy hides the next of ten petals and shows a phrase from DaisyLove for the
 * selected gender. After the tenth tap the result is highlighted and a button offers a fresh
 * flower. Petals are created in code with ids that depend on the round, and resetDaisy starts a
 * new round by adding ten new petals. Tapping a gender icon swaps the icon drawables and records
 * the choice used for the phrases.
 */
package com.beldatix.games.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldatix.games.R;
import hotchemi.android.rate.AppRate;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import com.transitionseverywhere.extra.Scale;
import com.beldatix.games.helpers.DaisyLove;
import com.b.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

public class DaisyLoveActivity extends NativeAdActivity {
    private LinearLayout transitionsContainer;
    private TextView resultText;
    private String gender;
    private DaisyLove daisyCalculator;
    private boolean useFadeTransition = true;
    /**
     * Taps in the current round; once past 10, further taps are ignored until resetDaisy sets it
     * back to 0.
     */
    private int clickCount = 0;
    /**
     * Starts at 1 and only grows; it keeps the ids of each new round's petals apart from those
     * already in the layout.
     */
    private int daisyRound = 1;

    // Petal view ids are unique per round
    private int getPetalId(int petalNo) {
        // E.g. round 2, petal 3 gives id 203; ids stay distinct across rounds while petalNo is
        // below 100.
        return daisyRound*100 + petalNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daisy_love);
        bindViews();
        loadNativeAds();
    }

    /**
     * Marks the tapped icon with its alt drawable, passes the opposite gender to setGender and
     * keeps the tapped one in the gender field. Any other value changes no icons and skips
     * setGender, but is still stored.
     */
    private void selectPartnerGender(String gender) {
        if (gender.equals("male")) {
            ((ImageView)findViewById(R.id.imgMale)).setImageDrawable(getDrawable(R.drawable.ico_male_alt));
            ((ImageView)findViewById(R.id.imgFemale)).setImageDrawable(getDrawable(R.drawable.ico_female));
            this.setGender("female");
        }

        if (gender.equals("female")) {
            ((ImageView)findViewById(R.id.imgMale)).setImageDrawable(getDrawable(R.drawable.ico_male));
            ((ImageView)findViewById(R.id.imgFemale)).setImageDrawable(getDrawable(R.drawable.ico_female_alt));
            this.setGender("male");
        }

        this.gender = gender;
    }

    private void bindViews() {
        findViewById(R.id.layoutDaisy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPetalClicked();
            }
        });

        findViewById(R.id.imgMale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPartnerGender("male");
            }
        });

        findViewById(R.id.imgFemale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPartnerGender("female");
            }
        });

        findViewById(R.id.pickAnother).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDaisy();
            }
        });

        transitionsContainer = findViewById(R.id.transitionsContainer);
        daisyCalculator = new DaisyLove();
        resultText = findViewById(R.id.txtResult);

        // Restores the earlier choice through getPartnerGender before the petals are built.
        selectPartnerGender(this.getPartnerGender());
        addPetals();
    }

    private void onPetalClicked() {
        clickCount++;
        // clickCount is incremented before this check, so it keeps climbing on extra taps; the
        // early return stops any lookup of petal 11 and beyond.
        if (clickCount > 10) {
            return;
        }

        ((TextView)findViewById(R.id.desc)).setTextColor(getResources().getColor(R.color.transparent_white));
        Scale scaleAnimator = new Scale(0.5f);
        scaleAnimator.setDuration(1000L);

        Fade fadeTransition = new Fade();
        fadeTransition.setDuration(1000L);

        TransitionSet set = new TransitionSet()
                .addTransition(scaleAnimator)
                .addTransition(fadeTransition)
                .setInterpolator(useFadeTransition ? new LinearOutSlowInInterpolator() : new FastOutLinearInInterpolator());

        TransitionManager.beginDelayedTransition(transitionsContainer, set);

        // Finds this round's petal for the tap number; e.g. the third tap in round 2 hides view
        // 203.
        View petalImg = findViewById(getPetalId(clickCount));
        petalImg.setVisibility(View.GONE);
        resultText.setText(daisyCalculator.getLovePhrase(gender));
        // Only the tenth tap highlights the result and shows the pick-another button.
        if (clickCount == 10) {
            resultText.setTextColor(getResources().getColor(R.color.std_white));
            findViewById(R.id.pickAnother).setVisibility(View.VISIBLE);
        }
    }

    private void addPetals() {
        RelativeLayout layoutDaisy = findViewById(R.id.layoutDaisy);

        // Petals are numbered 1 to 10 to match clickCount, and DaisyLove supplies the image for
        // each number.
        for (int count = 1; count <= 10; ++count) {
            int petalId = getPetalId(count);
            ImageView imgView = new ImageView(this);
            imgView.setId(petalId);
            imgView.setImageResource(daisyCalculator.getPetalDrawable(count));
            layoutDaisy.addView(imgView);
        }
    }

    private void resetDaisy() {
        clickCount = 0;
        // Advancing the round before addPetals gives the new petals fresh ids; the previous
        // round's petals stay in the layout, hidden, with their old ids, so reusing those ids
        // could make findViewById return an old petal.
        daisyRound++;
        ((TextView)findViewById(R.id.desc)).setTextColor(getResources().getColor(R.color.std_white));
        resultText.setTextColor(getResources().getColor(R.color.transparent_white));
        resultText.setText("");
        findViewById(R.id.pickAnother).setVisibility(View.INVISIBLE);
        addPetals();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rc = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes only when the rate prompt is not shown; the item counts as handled either
                // way.
                if (!AppRate.showRateDialogIfMeetsConditions(this))
                this.finish();
                break;
            default:
                rc = super.onOptionsItemSelected(item);
        }
        return rc;
    }
}
