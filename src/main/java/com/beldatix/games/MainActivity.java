/*
 * Home screen that lists the games, shows the stored name, birth date and zodiac sign, and lets
 * the user change the name and date. Each game button logs an analytics event and then starts its
 * activity. With no saved name it asks for one, and once a name is saved with no birth year it
 * asks for the date. Both dialogs report back through onValueSet and onDateSet, which save
 * preferences and redraw the profile. Returning from settings restarts the screen.
 */
package com.beldatix.games;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.games.activities.AgeCalculatorActivity;
import com.beldatix.games.activities.BaseActivity;
import com.beldatix.games.activities.BirthDayActivity;
import com.beldatix.games.activities.DaisyLoveActivity;
import com.beldatix.games.activities.DateRatingActivity;
import com.beldatix.games.activities.NameMatchActivity;
import com.beldatix.games.activities.PromoActivity;
import com.beldatix.games.activities.SecretCrushActivity;
import com.beldatix.games.activities.SettingActivity;
import com.beldatix.games.activities.TodayLuckMeterActivity;
import com.beldatix.games.helpers.AnalyticsTracker;
import com.beldatix.games.helpers.ZodiacSign;
import com.beldatix.games.dialogs.DatePickerFragment;
import com.beldatix.games.dialogs.InputDialogFragment;
import com.beldatix.games.listeners.DateSetListener;
import com.beldatix.games.listeners.ValueSetListener;
import com.beldatix.games.model.BirthDate;
import com.beldatix.games.util.DateUtils;

public class MainActivity extends BaseActivity
                          implements DateSetListener, ValueSetListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupListeners();
    }

    /**
     * Wires every button, then fills the profile once; the name check runs last so the dialog
     * opens over an already populated screen.
     */
    private void setupListeners() {
        findViewById(R.id.todayLuckMeter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTodayLuckMeter();
            }
        });

        findViewById(R.id.nameMatch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNameMatch();
            }
        });

        findViewById(R.id.secretCrush).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSecretCrush();
            }
        });

        findViewById(R.id.dateRating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDateRating();
            }
        });

        findViewById(R.id.daisyLove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDaisyLove();
            }
        });

        findViewById(R.id.ageCalculator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgeCalculator();
            }
        });

        findViewById(R.id.birthDay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBirthDay();
            }
        });

        findViewById(R.id.btnChangeDob).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        findViewById(R.id.btnChangeName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNameInput();
            }
        });

        refreshProfile();

        // A blank saved name opens the name dialog at startup; saving it then leads on to the date
        // picker through onValueSet.
        if (getPreference("my_name", "").equals("")) {
            showNameInput();
        }
    }

    private void openDaisyLove() {
        tracker.logEvent(AnalyticsTracker.daisyLoveEvent);
        startActivity(new Intent(getApplicationContext(), DaisyLoveActivity.class));
    }

    private void openBirthDay() {
        tracker.logEvent(AnalyticsTracker.birthDayEvent);
        startActivity(new Intent(getApplicationContext(), BirthDayActivity.class));
    }

    private void openAgeCalculator() {
        tracker.logEvent(AnalyticsTracker.ageCalculatorEvent);
        startActivity(new Intent(getApplicationContext(), AgeCalculatorActivity.class));
    }

    private void openTodayLuckMeter() {
        tracker.logEvent(AnalyticsTracker.luckMeterEvent);
        startActivity(new Intent(getApplicationContext(), TodayLuckMeterActivity.class));
    }

    private void openNameMatch() {
        tracker.logEvent(AnalyticsTracker.nameMatchEvent);
        startActivity(new Intent(getApplicationContext(), NameMatchActivity.class));
    }

    private void openSecretCrush() {
        tracker.logEvent(AnalyticsTracker.secretCrushEvent);
        startActivity(new Intent(getApplicationContext(), SecretCrushActivity.class));
    }

    private void openDateRating() {
        tracker.logEvent(AnalyticsTracker.dateRatingEvent);
        startActivity(new Intent(getApplicationContext(), DateRatingActivity.class));
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // The date parts are stored as three separate string preferences, not as one date value.
        savePreference("dobYear", Integer.toString(year));
        savePreference("dobMonth", Integer.toString(month));
        savePreference("dobDay", Integer.toString(day));
        refreshProfile();
    }

    @Override
    public void onValueSet(String key, String value) {
        savePreference("my_name", value);
        refreshProfile();
        // The date picker opens only while no birth year is saved, so later name edits don't
        // reopen it.
        if (getPreference("dobYear", "").equals("")) {
            showDatePicker();
        }
    }

    public void refreshProfile() {
        // One animation object is shared by the four views below, so all of them fade in together
        // over 2000 ms; fillAfter keeps them at full opacity once it ends.
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f );
        fadeIn.setDuration(2000);
        fadeIn.setFillAfter(true);

        BirthDate birthDate = getBirthDate();
        TextView txtDob = findViewById(R.id.txtDob);
        String dob = DateUtils.formatOrdinalDate(DateUtils.makeDate(birthDate.getYear(),
                                          birthDate.getMonth(), birthDate.getDay()));
        txtDob.setText(dob);
        txtDob.startAnimation(fadeIn);

        TextView txtName= findViewById(R.id.txtName);
        txtName.setText(getName());
        txtName.startAnimation(fadeIn);

        // The sign comes from month and day only, and its name also selects the icon shown in
        // imgSign.
        ZodiacSign zodiacSign = new ZodiacSign();
        String sign = zodiacSign.getSignName(birthDate.getMonth(), birthDate.getDay());

        TextView txtSign = findViewById(R.id.txtSign);
        txtSign.setText(sign.toUpperCase());
        txtSign.startAnimation(fadeIn);

        ImageView imgSign = findViewById(R.id.imgSign);
        imgSign.setImageResource(ZodiacSign.getSignIcon(sign));
        imgSign.startAnimation(fadeIn);
    }

    public void showDatePicker() {
        // Passes this activity, which implements DateSetListener, so the chosen date comes back
        // through onDateSet; the saved birth date is passed in as well.
        new DatePickerFragment(this, getBirthDate(), null, getToday())
                .show(getFragmentManager(), "datePicker");
    }

    public void showNameInput() {
        // Passes this activity as the ValueSetListener with key "name", so the typed text comes
        // back through onValueSet.
        new InputDialogFragment("name", this, getName(), "Your Full Name")
                .show(getFragmentManager(), "nameInput");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true; any other item returns whatever the superclass reports.
        boolean rc = true;

        switch (item.getItemId()) {
            case R.id.menuLuckyNo:
                openPromo();
                break;

            case R.id.menuSettings:
                openSettings();
                break;

            default:
                rc = super.onOptionsItemSelected(item);
        }
        return rc;
    }

    private void openPromo() {
        startActivity(new Intent(getApplicationContext(), PromoActivity.class));
    }

    private void openSettings() {
        Intent i = new Intent(getApplicationContext(), SettingActivity.class);
        // Request code 22 ties this launch to the check in onActivityResult.
        startActivityForResult(i, 22);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from settings, including a cancel, finishes this screen and starts it again
        // with its own intent, so onCreate runs anew and the profile is read again.
        if (requestCode == 22) {
            finish();
            startActivity(getIntent());
        }
    }

}
