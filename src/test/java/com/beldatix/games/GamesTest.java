/*
 * Runs each game screen end to end under Robolectric. Before each test the app is launched and its
 * first-run prompts are answered with the name Al and a 1990 birth date. Each test then opens a
 * game by clicking its view on the main screen, answers dialogs through AppDriver, and moves the
 * main looper forward with idle so the timed flashes can run. Expected values come from the app's
 * own helpers, given the same inputs, so most checks compare screen text with a helper's result
 * rather than with fixed numbers; "50% Match" and "Wednesday" are the fixed exceptions.
 */
package com.beldatix.games;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.beldatix.games.activities.AgeCalculatorActivity;
import com.beldatix.games.activities.BirthDayActivity;
import com.beldatix.games.activities.DaisyLoveActivity;
import com.beldatix.games.activities.DateRatingActivity;
import com.beldatix.games.activities.NameMatchActivity;
import com.beldatix.games.activities.SecretCrushActivity;
import com.beldatix.games.activities.TodayLuckMeterActivity;
import com.beldatix.games.helpers.AgeCalculator;
import com.beldatix.games.helpers.BirthdayMeaningsReader;
import com.beldatix.games.helpers.DateRating;
import com.beldatix.games.helpers.LuckMeter;
import com.beldatix.games.model.BirthDate;
import com.beldatix.games.model.BirthdayMessage;
import com.beldatix.games.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.beldatix.games.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    private MainActivity main;

    @Before
    public void launchWithAl() {
        // DatePicker months are zero-based, so month 1 is February; the age test's
        // LocalDate.of(1990, 2, 14) relies on this.
        main = launchWithProfile("Al", 1990, 1, 14);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * idle(0) after the click runs any main-looper tasks posted without delay, so their effects
     * are in place before the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void luckMeterShowsEachScoreTheSameForTheSameBirthDateAndDay() {
        // Each pair is the button to click, then the meter view whose content description holds
        // the score as a number.
        int[][] meters = {{R.id.showLoveMeter, R.id.loveMeter}, {R.id.showCareerMeter, R.id.careerMeter},
                {R.id.showMoneyMeter, R.id.moneyMeter}};
        TodayLuckMeterActivity first = open(main, R.id.todayLuckMeter);
        // Two separate instances are opened, so the equality check below shows the score does not
        // change from one instance to the next.
        TodayLuckMeterActivity second = open(main, R.id.todayLuckMeter);
        for (int[] meter : meters) {
            // The description is null before the click, which shows the click is what sets the
            // score.
            assertNull(first.findViewById(meter[1]).getContentDescription());
            click(first, meter[0]);
            click(second, meter[0]);
            int score = Integer.parseInt(first.findViewById(meter[1]).getContentDescription().toString());
            assertTrue(score >= 0 && score <= 99);
            assertEquals(first.findViewById(meter[1]).getContentDescription(),
                    second.findViewById(meter[1]).getContentDescription());
        }
    }

    @Test
    public void nameMatchAsksForThePartnerThenFlashesSevenNumbersAndEndsOnTheMatch() {
        NameMatchActivity game = open(main, R.id.nameMatch);
        assertEquals("Al", text(game, R.id.txtYourName));
        click(game, R.id.calculate);
        assertEquals("Partner's Full Name", shadowOf(dialog()).getTitle().toString());
        answerText("Bo");

        click(game, R.id.calculate);
        Button calculate = game.findViewById(R.id.calculate);
        assertFalse(calculate.isEnabled());
        List<String> shown = new ArrayList<>();
        // The first read comes right after the click and then one comes every 500 ms, so the reads
        // fall at 0, 500, …, 3500 ms; the first seven must be flashed percentages and the eighth
        // is the final match.
        for (int i = 0; i < 8; i++) {
            idle(i == 0 ? 0 : 500);
            shown.add(text(game, R.id.txtNameMatch));
        }
        for (String flash : shown.subList(0, 7)) {
            assertTrue(flash, flash.matches("\\d{1,2}%"));
        }
        // With the names Al and Bo the final result is expected to be 50%.
        assertEquals("50% Match", shown.get(7));
        assertEquals("", calculate.getText().toString());
    }

    @Test
    public void secretCrushStepsThroughTheRatingsThenSwapsTheHeartsAndANewNameAllowsANewRun() {
        SecretCrushActivity game = open(main, R.id.secretCrush);
        click(game, R.id.findOut);
        assertEquals("Crush's Name", shadowOf(dialog()).getTitle().toString());
        answerText("Bo");

        click(game, R.id.findOut);
        assertEquals(View.INVISIBLE, visibility(game, R.id.findOut));
        Calendar now = Calendar.getInstance();
        // The expected ratings use today's date from Calendar and the fields that the profile and
        // partner name supply; the screen is expected to step through the first five of them.
        List<Integer> ratings = new DateRating("Al", "Bo", new BirthDate(1990, 1, 14), new BirthDate(
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE))).calculateRatings();
        // The first label is checked at once and each later one after another 1000 ms, and the
        // alternate heart must stay hidden the whole time.
        for (int i = 0; i < 5; i++) {
            assertEquals(View.GONE, visibility(game, R.id.imgHeartAlt));
            idle(i == 0 ? 0 : 1000);
            assertEquals(DateRating.getTemperatureLabel(ratings.get(i)), text(game, R.id.txtResult));
        }
        assertEquals(View.GONE, visibility(game, R.id.imgHeart));
        assertEquals(View.VISIBLE, visibility(game, R.id.imgHeartAlt));

        // Entering a new crush name must reset the screen: findOut and the first heart become
        // visible again so a new run can start.
        click(game, R.id.btnChangeName);
        answerText("Cy");
        assertEquals(View.VISIBLE, visibility(game, R.id.findOut));
        assertEquals(View.VISIBLE, visibility(game, R.id.imgHeart));
    }

    @Test
    public void dateRatingShowsRateOnlyOnceAllIsSetAndRatesTheDate() {
        DateRatingActivity game = open(main, R.id.dateRating);
        click(game, R.id.btnChangeName);
        answerText("Bo");
        click(game, R.id.btnWhere);
        answerText("Paris");
        // Name and place alone are not enough; Rate stays hidden until a date is chosen too.
        assertEquals(View.INVISIBLE, visibility(game, R.id.btnRate));

        click(game, R.id.btnWhen);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, 10);
        // A date ten days ahead is used, read back from Calendar with its zero-based month, just
        // as the picker takes it.
        int year = next.get(Calendar.YEAR), month = next.get(Calendar.MONTH), day = next.get(Calendar.DATE);
        answerDate(year, month, day);
        assertEquals(DateUtils.formatOrdinalDate(DateUtils.makeDate(year, month, day)), text(game, R.id.txtWhen));
        assertEquals(View.VISIBLE, visibility(game, R.id.btnRate));

        // The place dialog starts from the place, so Ok keeps it.
        click(game, R.id.btnWhere);
        // The place dialog is opened and confirmed without any typing, so it must be prefilled
        // with Paris for the place to survive.
        pressOk();
        assertEquals("Paris", text(game, R.id.txtWhere));

        click(game, R.id.btnRate);
        assertEquals(new LuckMeter("Al", "Bo", "Paris", new BirthDate(year, month, day)).getLuckMessage(),
                text(game, R.id.txtResult));
        assertEquals(View.VISIBLE, visibility(game, R.id.txtResult));
        assertEquals(View.VISIBLE, visibility(game, R.id.imgHeart));
        assertEquals(View.INVISIBLE, visibility(game, R.id.imgCouple));
        assertEquals(View.INVISIBLE, visibility(game, R.id.btnRate));
    }

    @Test
    public void dateRatingDialogStartsAtToday() {
        DateRatingActivity game = open(main, R.id.dateRating);
        click(game, R.id.btnWhen);
        Calendar today = Calendar.getInstance();
        // The picker is asked for a date three years back, yet the year it reports is the current
        // one; its bounds hold it at today, and the text check below confirms that today is shown.
        android.widget.DatePicker picker = answerDate(today.get(Calendar.YEAR) - 3, 0, 1);
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(DateUtils.formatOrdinalDate(new Date()), text(game, R.id.txtWhen));
    }

    @Test
    public void daisyLoveSwitchesHeAndSheRemovesAPetalPerClickAndStartsANewDaisy() {
        DaisyLoveActivity game = open(main, R.id.daisyLove);
        String phrase = "(passionately!|madly!|a lot!|a little\\.\\.|at all\\.\\.)";
        click(game, R.id.imgMale);
        assertEquals(R.drawable.ico_male_alt,
                shadowOf(((ImageView) game.findViewById(R.id.imgMale)).getDrawable()).getCreatedFromResId());
        Set<String> phrases = new HashSet<>();
        // Five rounds of ten petals each: every click hides one petal and shows a result, and
        // after the tenth click the pickAnother button appears.
        for (int round = 1; round <= 5; round++) {
            for (int petal = 1; petal <= 10; petal++) {
                // Petal views carry ids of round times 100 plus petal, so petal 3 of round 2 has
                // id 203.
                assertEquals(View.VISIBLE, game.findViewById(round * 100 + petal).getVisibility());
                assertEquals(View.INVISIBLE, visibility(game, R.id.pickAnother));
                click(game, R.id.layoutDaisy);
                assertEquals(View.GONE, game.findViewById(round * 100 + petal).getVisibility());
                String shown = text(game, R.id.txtResult);
                assertTrue(shown, shown.matches("He (loves you|doesn't love you) " + phrase));
                phrases.add(shown);
            }
            assertEquals(View.VISIBLE, visibility(game, R.id.pickAnother));
            click(game, R.id.pickAnother);
            assertEquals("", text(game, R.id.txtResult));
        }
        // Across all 50 clicks every one of the five phrases must appear at least once.
        assertEquals("all five phrases come up", 5, phrases.size());

        click(game, R.id.imgFemale);
        click(game, R.id.layoutDaisy);
        // After female is picked, the result starts with She instead of He.
        assertTrue(text(game, R.id.txtResult).startsWith("She "));
    }

    @Test
    public void ageCalculatorRevealsTheAgeAndItsTotals() {
        AgeCalculatorActivity game = open(main, R.id.ageCalculator);
        assertEquals(View.INVISIBLE, visibility(game, R.id.layoutDay));
        click(game, R.id.revealMyAge);
        LocalDate born = LocalDate.of(1990, 2, 14);
        long days = ChronoUnit.DAYS.between(born, LocalDate.now());
        assertEquals(new AgeCalculator(DateUtils.makeDate(1990, 1, 14), new Date()).describeAge(),
                text(game, R.id.txtYmd));
        assertEquals(Long.toString(ChronoUnit.MONTHS.between(born, LocalDate.now())), text(game, R.id.txtInMonth));
        // The week total is whole days divided by 7 with integer division, so 10000 days gives
        // 1428.
        assertEquals(Long.toString(days / 7), text(game, R.id.txtInWeek));
        assertEquals(Long.toString(days), text(game, R.id.txtInDay));
        assertEquals("days", text(game, R.id.txtInDayDesc));
        for (int id : new int[]{R.id.txtYmd, R.id.layoutMonth, R.id.layoutWeek, R.id.layoutDay}) {
            assertEquals(View.VISIBLE, visibility(game, id));
        }
        assertEquals(View.INVISIBLE, visibility(game, R.id.revealMyAge));
    }

    @Test
    public void birthDayFlashesWeekdaysThenShowsTheRealOneAndItsMeaning() {
        BirthDayActivity game = open(main, R.id.birthDay);
        click(game, R.id.calculate);
        assertFalse(game.findViewById(R.id.calculate).isEnabled());
        // Five checks 500 ms apart, each of which must show a weekday name; by then the final
        // result must be on screen.
        for (int i = 1; i < 6; i++) {
            assertTrue(text(game, R.id.txtBirthDay).matches("(Mon|Tues|Wednes|Thurs|Fri|Satur|Sun)day"));
            idle(500);
        }
        assertEquals("Your were born on", text(game, R.id.txtDob));
        // February 14, 1990 is expected to be a Wednesday, and its meaning is read for that day.
        assertEquals("\"Wednesday\"", text(game, R.id.txtBirthDay));
        BirthdayMessage meaning = new BirthdayMeaningsReader(game).getMeaning("Wednesday");
        assertFalse(meaning.getTitle().isEmpty());
        assertEquals(meaning.getTitle(), text(game, R.id.txtBmTitle));
        assertEquals(meaning.getDescription(), text(game, R.id.txtBmDesc));
        assertEquals(View.GONE, visibility(game, R.id.calculate));
    }
}
