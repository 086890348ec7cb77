/*
 * Runs a name-match screen that flashes seven random percentages and then shows the NameMatch
 * percentage for the user's name and the partner's name. calculateMatch schedules eight delayed
 * Handler posts, and each one runs showResult, which recolors the result text under a Recolor
 * transition. colorToggle carries the alternating color from one post to the next and persists
 * across runs. The calculate button is disabled while a run plays and is re-enabled only through
 * onValueSet, after the partner name is set again.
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
import com.beldatix.games.dialogs.InputDialogFragment;
import com.beldatix.games.helpers.NameMatch;
import com.beldatix.games.listeners.ValueSetListener;
import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;

public class NameMatchActivity extends NativeAdActivity implements ValueSetListener {

    private TextView matchResultView;

    private TextView partnerNameView;

    private boolean colorToggle = true;

    private LinearLayout transitionsContainer;

    // The delay is given in seconds.
    private void showResultDelayed(final String result, double delaySeconds, final boolean isLast) {
        // The Handler is created in a click callback on the main thread, so the posts run on that
        // thread. For example, a delay of 1.5 becomes 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showResult(result, isLast);
            }
        }, (long)(1000 * delaySeconds));
    }

    private void showResult(String result, boolean isLast) {
        Button calculate = findViewById(R.id.calculate);
        // The string always comes from String.valueOf of an Integer in calculateMatch, so it
        // parses back to the same number.
        int percent = Integer.parseInt(result);
        Recolor transition = new Recolor();
        TransitionManager.beginDelayedTransition(transitionsContainer, transition);
        // The color alternates on every call. Over the eight calls in one run, the first uses
        // transparent_white and the eighth uses std_white, and the even count leaves colorToggle
        // true again for the next run.
        int color = getResources().getColor(colorToggle ? R.color.transparent_white : R.color.std_white);
        colorToggle = !colorToggle;
        // A value of 73 shows as "73%" while flashing and as "73% Match" on the last step.
        String text = String.valueOf(percent) + "%" + (isLast ? " Match" : "");
        matchResultView.setText(text);
        matchResultView.setTextColor(color);
        if(isLast) {
            // The last step clears the button text, and the button stays disabled until
            // resetCalculateButton runs.
            calculate.setText("");
        }
    }

    private void setupViews() {
        findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateMatch();
            }
        });
        findViewById(R.id.btnChangeName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNameDialog();
            }
        });
        transitionsContainer = findViewById(R.id.transitionsContainer);
        matchResultView = findViewById(R.id.txtNameMatch);
        partnerNameView = findViewById(R.id.txtPartnerName);
        TextView userNameField = findViewById(R.id.txtYourName);
        userNameField.setText(getName());
    }

    private void showNameDialog() {
        String name = String.valueOf(partnerNameView.getText());
        InputDialogFragment dialog = new InputDialogFragment("name", this, name, "Partner's Full Name");
        dialog.show(getFragmentManager(), "nameInput");
    }

    private void calculateMatch() {
        TextView description = findViewById(R.id.desc);
        description.setTextColor(getResources().getColor(R.color.transparent_white));
        String partnerName = (String)partnerNameView.getText();
        // While the label still shows the placeholder or is empty, the name dialog opens instead
        // of a calculation.
        if(partnerName.equals(getString(R.string.your_partner_name)) || partnerName.equals("")) {
            showNameDialog();
        } else {
            Button calculate = findViewById(R.id.calculate);
            calculate.setBackground(getDrawable(R.drawable.btn_no_bg));
            // Disabling the button prevents a second tap from scheduling another eight posts over
            // the run that is already playing.
            calculate.setEnabled(false);
            calculate.setText(R.string.calculating);
            // Seven random values are flashed before the real match percentage.
            ArrayList<Integer> ratings = new ArrayList<>();
            int value;
            for(int i = 1; i <= 7; i++) {
                // Math.random() lies in [0, 1), so each flashed value is between 0 and 99.
                value = (int)(Math.random() * 100);
                ratings.add(value);
            }
            NameMatch nameMatch = new NameMatch(getName(), partnerName);
            value = nameMatch.getMatchPercent();
            ratings.add(value);
            for(int i = 0; i < ratings.size(); i++) {
                // The delays are i / 2.0, giving 0, 0.5, … 3.5 seconds. The check i == 7 marks the
                // eighth entry, the real percentage, as the last, so it depends on there being
                // exactly seven random values before it.
                showResultDelayed(String.valueOf(ratings.get(i)), i / 2.0, i == 7);
            }
        }
    }

    private void resetCalculateButton() {
        Button calculate = findViewById(R.id.calculate);
        calculate.setText(R.string.calculate);
        calculate.setEnabled(true);
        calculate.setBackground(getDrawable(R.drawable.btn_bg));
    }

    @Override
    public void onValueSet(String key, String value) {
        // The key is ignored, so every dialog result becomes the partner name, and the button is
        // restored so a new match can run.
        partnerNameView.setText(value);
        resetCalculateButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_match);
        setupViews();
        loadNativeAds();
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
