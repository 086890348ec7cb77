/*
 * Runs a secret-crush screen: the user enters a crush's name, and a thermometer then steps through
 * the values from DateRating.calculateRatings, one per second. Each step sets the temperature and
 * a matching label, and the step marked last switches the text to white and swaps the heart
 * images. The rating uses the stored birth date from the base class and today's date. onValueSet
 * and resetResult undo the final styling and bring back the find-out button for another run.
 */
package com.beldatix.games.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.beldatix.games.R;
import hotchemi.android.rate.AppRate;
import com.beldatix.games.dialogs.InputDialogFragment;
import com.beldatix.games.helpers.DateRating;
import com.beldatix.games.listeners.ValueSetListener;
import com.beldatix.games.model.BirthDate;
import com.beldatix.games.views.Thermometer;

import java.util.ArrayList;
import java.util.Calendar;

public class SecretCrushActivity extends NativeAdActivity implements ValueSetListener {

    private TextView crushNameView;

    private TextView resultView;

    private Thermometer thermometer;

    // The delay is given in seconds.
    private void showTempDelayed(final int result, double delaySeconds, final boolean isLast) {
        // The delay is in seconds, so 1 gives 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showTemperature(result, isLast);
            }
        }, (long)(1000 * delaySeconds));
    }

    /**
     * The label text comes from DateRating.getTemperatureLabel for the same value the thermometer
     * shows.
     */
    private void showTemperature(int temperature, boolean isLast) {
        thermometer.setCurrentTemp(temperature);
        resultView.setText(DateRating.getTemperatureLabel(temperature));
        if(isLast) {
            resultView.setTextColor(getResources().getColor(R.color.std_white));
            findViewById(R.id.imgHeart).setVisibility(View.GONE);
            findViewById(R.id.imgHeartAlt).setVisibility(View.VISIBLE);
        }
    }

    private void setupViews() {
        findViewById(R.id.btnChangeName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNameDialog();
            }
        });

        findViewById(R.id.findOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateCrush();
            }
        });

        crushNameView = findViewById(R.id.txtCrushName);
        resultView = findViewById(R.id.txtResult);
        thermometer = findViewById(R.id.thermometer);
        // The thermometer starts at a reading of 20 before any calculation runs.
        thermometer.setCurrentTemp(20.0f);
    }

    private void showNameDialog() {
        String name = String.valueOf(crushNameView.getText());
        InputDialogFragment dialog = new InputDialogFragment("name", this, name, "Crush's Name");
        dialog.show(getFragmentManager(), "nameInput");
    }

    private void calculateCrush() {
        TextView description = findViewById(R.id.desc);
        description.setTextColor(getResources().getColor(R.color.transparent_white));

        String crushName = (String)crushNameView.getText();
        if(crushName.equals(getString(R.string.your_crush_name)) || crushName.equals("")) {
            showNameDialog();
        } else {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based (January is 0) and is passed to BirthDate as-is;
            // Calendar.DATE is the day of the month.
            BirthDate currDate = new BirthDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE)
            );
            DateRating rating = new DateRating(getName(), (String)crushNameView.getText(), getBirthDate(), currDate);
            ArrayList<Integer> result = rating.calculateRatings();
            for(int i = 0; i < result.size(); i++) {
                // The i-th value is shown i seconds after the tap. The check i == 4 treats the
                // fifth value as the final one.
                showTempDelayed(result.get(i), i, i == 4);
            }
            // The find-out button is hidden until a new name is entered and resetResult shows it
            // again.
            findViewById(R.id.findOut).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Undoes the last-step styling from showTemperature. The thermometer keeps its last reading
     * until the next run.
     */
    private void resetResult() {
        resultView.setTextColor(getResources().getColor(R.color.transparent_white));
        findViewById(R.id.imgHeart).setVisibility(View.VISIBLE);
        findViewById(R.id.imgHeartAlt).setVisibility(View.GONE);
        findViewById(R.id.findOut).setVisibility(View.VISIBLE);
    }

    @Override
    public void onValueSet(String key, String value) {
        // The key is ignored, so any dialog result becomes the crush name.
        crushNameView.setText(value);
        resetResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_crush);
        setupViews();
        loadNativeAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if(!AppRate.showRateDialogIfMeetsConditions(this)) {
                    finish();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
