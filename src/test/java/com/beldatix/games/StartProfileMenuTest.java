/*
 * Robolectric tests of the app's start: the splash screen and its timed hand-off, the first-run
 * name and birth-date prompts, the sign shown for a date, the game buttons and the options menu.
 * Tests drive dialogs and the clock through the AppDriver helpers, then check shown texts,
 * drawables, started intents and the last logged event. Profile changes are checked again after a
 * second launch, so stored values must survive between launches within one test.
 */
package com.beldatix.games;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.beldatix.games.activities.AgeCalculatorActivity;
import com.beldatix.games.activities.BirthDayActivity;
import com.beldatix.games.activities.DaisyLoveActivity;
import com.beldatix.games.activities.DateRatingActivity;
import com.beldatix.games.activities.NameMatchActivity;
import com.beldatix.games.activities.PromoActivity;
import com.beldatix.games.activities.SecretCrushActivity;
import com.beldatix.games.activities.SettingActivity;
import com.beldatix.games.activities.SplashScreenActivity;
import com.beldatix.games.activities.TodayLuckMeterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import static com.beldatix.games.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartProfileMenuTest {

    @Test
    public void splashShowsLogoAndTitleThenOpensTheMainScreenAfterThreeSeconds() {
        // The start time is taken before setup so the first wait can subtract the time setup
        // already used.
        long start = SystemClock.uptimeMillis();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ImageView logo = splash.findViewById(R.id.ssLogo);
        ImageView title = splash.findViewById(R.id.ssText);
        // getCreatedFromResId tells which resource each drawable was loaded from.
        assertEquals(R.mipmap.logo_bw, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.art_divider, shadowOf(title.getDrawable()).getCreatedFromResId());
        assertFalse(splash.getSupportActionBar().isShowing());

        // The host runs the title's animation frames during setup, which moves its clock on.
        idle(2800 - (SystemClock.uptimeMillis() - start));
        // At 2.8 s after start nothing has been started, while 300 ms later (3.1 s) MainActivity
        // must be started and the splash finishing, so the hand-off falls in that window. If setup
        // took 500 ms, the first idle is 2,300 ms.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(300);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Back during the delay finishes the splash. Idling a full 3 s afterwards shows the
        // pending hand-off no longer starts the main screen.
        splash.onBackPressed();
        idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunAsksNameThenBirthDateShowsTheSignAndKeepsChangesAcrossLaunches() {
        // With no stored name, launch shows the name prompt first. Answering it fills txtName and
        // leads on to the date prompt.
        MainActivity main = launch();
        assertEquals("Your Full Name", shadowOf(dialog()).getTitle().toString());
        answerText("Anna");
        assertEquals("Anna", text(main, R.id.txtName));
        // Months are 0-based, so 1 is February. 14 Feb 1990 falls in Aquarius, and the text and
        // the icon both follow from that.
        answerDate(1990, 1, 14);
        assertEquals("14th Feb 1990", text(main, R.id.txtDob));
        assertEquals("AQUARIUS", text(main, R.id.txtSign));
        ImageView sign = main.findViewById(R.id.imgSign);
        assertEquals(R.mipmap.sign_aquarius, shadowOf(sign.getDrawable()).getCreatedFromResId());

        // idle(0) comes between the click and the answer, so the dialog the click opens is there
        // to answer.
        main.findViewById(R.id.btnChangeName).performClick();
        idle(0);
        answerText("Bella");
        assertNull("the date is asked only on first run", dialog());
        main.findViewById(R.id.btnChangeDob).performClick();
        idle(0);
        // Month 7 is August, and 1 Aug is Leo, past the end of Cancer.
        answerDate(1991, 7, 1);
        assertEquals("1st Aug 1991", text(main, R.id.txtDob));
        assertEquals("LEO", text(main, R.id.txtSign));

        // A second launch must show the changed name and date without any prompt.
        MainActivity again = launch();
        assertNull("no prompt once the name is stored", dialog());
        assertEquals("Bella", text(again, R.id.txtName));
        assertEquals("1st Aug 1991", text(again, R.id.txtDob));
        assertEquals("LEO", text(again, R.id.txtSign));
    }

    @Test
    public void birthDateDialogStopsAtToday() {
        MainActivity main = launch();
        answerText("Anna");
        // Asking for a date five years ahead leaves the picker on today. The value saved under
        // dobYear is today's year as a string.
        DatePicker picker = answerDate(Calendar.getInstance().get(Calendar.YEAR) + 5, 0, 1);
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        assertEquals(Integer.toString(today.get(Calendar.YEAR)), main.getPreference("dobYear", ""));
    }

    @Test
    public void eachGameButtonOpensItsGameAndLogsItsEvent() {
        MainActivity main = launchWithProfile("Al", 1990, 1, 14);
        // Each row holds a button id, the activity it must start and the event name it logs with
        // no parameters.
        Object[][] games = {
                {R.id.todayLuckMeter, TodayLuckMeterActivity.class, "game_luck_meter"},
                {R.id.nameMatch, NameMatchActivity.class, "game_name_match"},
                {R.id.secretCrush, SecretCrushActivity.class, "game_secret_crush"},
                {R.id.dateRating, DateRatingActivity.class, "game_date_rating"},
                {R.id.daisyLove, DaisyLoveActivity.class, "game_daisy_love"},
                {R.id.ageCalculator, AgeCalculatorActivity.class, "game_age_calculator"},
                {R.id.birthDay, BirthDayActivity.class, "game_birth_day"},
        };
        for (Object[] game : games) {
            main.findViewById((Integer) game[0]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) game[1]).getName(), started.getComponent().getClassName());
            // Only the newest event is read, so each row holds only if its own click logged last.
            assertEquals(game[2] + " {}", events().get(events().size() - 1));
        }
    }

    @Test
    public void menuOpensPromoAndSettingsAndReturningFromSettingsRebuildsTheMainScreen() {
        MainActivity main = launchWithProfile("Al", 1990, 1, 14);
        ShadowActivity shadow = shadowOf(main);
        shadow.clickMenuItem(R.id.menuLuckyNo);
        assertEquals(PromoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        shadow.clickMenuItem(R.id.menuSettings);
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        // Returning from settings, even with RESULT_CANCELED, finishes the main screen and starts
        // a new MainActivity.
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
