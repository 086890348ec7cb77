/*
 * Runs a date-rating screen where the user enters a partner's name, a place and a date, then sees
 * a luck message. setupViews wires four buttons and caches the text views. The input and date
 * dialogs report back through onValueSet and onDateSet, which update the labels and then call
 * updateRateVisibility. The rate button runs calculateRating, which animates the layout and shows
 * the LuckMeter message. The birthDate field is shared between the date dialog and the rating, and
 * setContentView has to run before setupViews so that findViewById can find the views.
 */
package com.beldatix.games.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.games.R;
import com.b.Fade;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import com.transitionseverywhere.extra.Scale;
import com.beldatix.games.dialogs.DatePickerFragment;
import com.beldatix.games.dialogs.InputDialogFragment;
import com.beldatix.games.helpers.LuckMeter;
import com.beldatix.games.listeners.DateSetListener;
import com.beldatix.games.listeners.ValueSetListener;
import com.beldatix.games.model.BirthDate;
import com.beldatix.games.util.DateUtils;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

public class DateRatingActivity extends NativeAdActivity implements DateSetListener, ValueSetListener {

    private TextView partnerNameView;

    private TextView whereView;

    private TextView whenView;

    private BirthDate birthDate;

    private TextView resultView;

    private LinearLayout transitionsContainer;

    private boolean useSlideTransition = true;

    // The rate button only appears once partner, place and date are all filled in.
    private void updateRateVisibility() {
        // A field counts as filled only when its text differs from both its placeholder string
        // resource and the empty string. This method only ever shows the button; calculateRating
        // is what hides it again.
        if (!partnerNameView.getText().equals(getString(R.string.your_partner_name)) &&
                !partnerNameView.getText().equals("") &&
                !whereView.getText().equals(getString(R.string.where)) &&
                !whereView.getText().equals("") &&
                !whenView.getText().equals(getString(R.string.when)) &&
                !whenView.getText().equals("")) {
            findViewById(R.id.btnRate).setVisibility(View.VISIBLE);
            findViewById(R.id.imgCouple).setVisibility(View.VISIBLE);
            // Hiding the heart and the result makes any earlier result disappear as soon as an
            // edit makes the inputs valid again.
            findViewById(R.id.imgHeart).setVisibility(View.INVISIBLE);
            findViewById(R.id.txtResult).setVisibility(View.INVISIBLE);
        }
    }

    private void setupViews() {
        // birthDate starts as today, so the date dialog and the rating both have a date before the
        // user picks one.
        birthDate = getToday();

        findViewById(R.id.btnChangeName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNameDialog();
            }
        });
        findViewById(R.id.btnWhere).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWhereDialog();
            }
        });
        findViewById(R.id.btnWhen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
        findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateRating();
            }
        });

        // These fields are assigned after the listeners are attached, but the listeners only run
        // on taps after onCreate, so the fields are set by then.
        partnerNameView = findViewById(R.id.txtPartnerName);
        whereView = findViewById(R.id.txtWhere);
        whenView = findViewById(R.id.txtWhen);
        resultView = findViewById(R.id.txtResult);
        transitionsContainer = findViewById(R.id.transitionsContainer);
    }

    private void showNameDialog() {
        String name = String.valueOf(partnerNameView.getText());
        // The "name" key is what makes onValueSet write the result into partnerNameView, and the
        // current label text is passed to the dialog.
        InputDialogFragment dialog = new InputDialogFragment("name", this, name, "Partner's Full Name");
        dialog.show(getFragmentManager(), "nameInput");
    }

    private void showDateDialog() {
        // The dialog receives this activity as its listener and reports the chosen date through
        // onDateSet.
        DatePickerFragment dialog = new DatePickerFragment(this, birthDate, getToday(), null);
        dialog.show(getFragmentManager(), "dateInput");
    }

    private void showWhereDialog() {
        String place = String.valueOf(whereView.getText());
        InputDialogFragment dialog = new InputDialogFragment("where", this, place, "Where");
        dialog.show(getFragmentManager(), "whereInput");
    }

    private void calculateRating() {
        TextView description = findViewById(R.id.desc);
        description.setTextColor(getResources().getColor(R.color.transparent_white));
        // The rating combines the user's stored name from the base class with the partner, the
        // place and the chosen date.
        LuckMeter luckRating = new LuckMeter(getName(), (String)partnerNameView.getText(), (String)whereView.getText(), birthDate);
        Scale scale = new Scale(0.5f);
        scale.setDuration(2000L);
        Fade fade = new Fade();
        fade.setDuration(2000L);
        // useSlideTransition is never changed in this class, so the LinearOutSlowIn interpolator
        // is always the one used.
        TransitionSet set = new TransitionSet().addTransition(scale)
                .addTransition(fade)
                .setInterpolator(useSlideTransition ? new LinearOutSlowInInterpolator() : new FastOutLinearInInterpolator());
        // beginDelayedTransition must run before the visibility and text changes below, because it
        // records the current state and animates toward whatever changes next.
        TransitionManager.beginDelayedTransition(transitionsContainer, set);

        findViewById(R.id.imgCouple).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgHeart).setVisibility(View.VISIBLE);
        resultView.setText(luckRating.getLuckMessage());
        resultView.setVisibility(View.VISIBLE);
        // The rate button stays hidden until an input changes and updateRateVisibility shows it
        // again.
        findViewById(R.id.btnRate).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // The month is stored exactly as the picker supplies it, and the same values are formatted
        // as an ordinal date for the label.
        birthDate = new BirthDate(year, month, day);
        whenView.setText(DateUtils.formatOrdinalDate(DateUtils.makeDate(year, month, day)));
        updateRateVisibility();
    }

    @Override
    public void onValueSet(String key, String value) {
        // A key other than "name" or "where" changes no label, but the visibility check still
        // runs.
        if(key.equals("name")) {
            partnerNameView.setText(value);
        }
        if(key.equals("where")) {
            whereView.setText(value);
        }
        updateRateVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_rating);
        setupViews();
        loadNativeAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up/home arrow closes this screen and consumes the event.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
