/*
 * Robolectric tests of the promo screen, the settings screen, the rate prompt and the native ads
 * on every game screen. Each test starts the main screen through launchWithProfile, then clicks
 * views or menu items. It checks the intents the app started, the texts and theme it shows, and
 * the last analytics event it recorded. The three helpers below turn a click into the intent it
 * started and a theme into its resolved primary colour, so each check fits on one line.
 */
package com.beldatix.games;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldatix.games.activities.AgeCalculatorActivity;
import com.beldatix.games.activities.PromoActivity;
import com.beldatix.games.activities.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import static com.beldatix.games.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoSettingsRateAdsTest {

    private static final String LUCKY_NUMBER = "com.beldatix.luckynumber";

    /**
     * Reads the newest entry of events(). List.get(-1) throws IndexOutOfBoundsException, so this
     * is only called after a step has logged something.
     */
    private static String lastEvent() {
        return events().get(events().size() - 1);
    }

    /**
     * Clicks the view, then takes and removes the most recent intent this activity started, so
     * every click is checked on its own. The result is null when the click started nothing.
     */
    private static Intent clickAndGetIntent(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * With resolveRefs set to true, resolveAttribute follows references down to the final colour,
     * which TypedValue.data then holds. Comparing these ints tells which style is applied without
     * knowing its id.
     */
    private static int colorPrimary(Resources.Theme theme) {
        TypedValue value = new TypedValue();
        theme.resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void promoOpensTheStorePageUntilLuckyNumberIsInstalledThenOpensTheApp() {
        MainActivity main = launchWithProfile("Al", 1990, 1, 14);
        shadowOf(main).clickMenuItem(R.id.menuLuckyNo);
        PromoActivity promo = follow(main);
        // Before the package is known, the button opens the Play Store details page for the Lucky
        // Number package and logs promo_install.
        Intent store = clickAndGetIntent(promo, R.id.btnLuckyNumber);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + LUCKY_NUMBER, store.getDataString());
        assertEquals("promo_install {}", lastEvent());

        // Registering an activity with an ACTION_MAIN + CATEGORY_LAUNCHER filter under the Lucky
        // Number package makes it show as installed. The ".Main" class name only has to match the
        // component compared below.
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        ComponentName launcher = new ComponentName(LUCKY_NUMBER, LUCKY_NUMBER + ".Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        // A new promo screen is opened so that it sees the registration. Its button must then read
        // Open Lucky Number and start exactly that launcher component.
        shadowOf(main).clickMenuItem(R.id.menuLuckyNo);
        promo = follow(main);
        assertEquals("Open Lucky Number", text(promo, R.id.btnLuckyNumber));
        Intent open = clickAndGetIntent(promo, R.id.btnLuckyNumber);
        assertEquals(launcher, open.getComponent());
        assertEquals("promo_open {}", lastEvent());
    }

    @Test
    public void settingsSavesTheThemeForEveryScreenAndStartsItsLinks() {
        MainActivity main = launchWithProfile("Al", 1990, 1, 14);
        shadowOf(main).clickMenuItem(R.id.menuSettings);
        // Settings is started for a result, so its intent comes from the for-result queue. That
        // intent is reused to build the screen and is handed back in receiveResult below.
        Intent forResult = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, forResult).setup().get();
        assertEquals("Version 1.0", text(settings, R.id.appVersion));
        // Blue is checked before any theme has been picked in this test.
        assertTrue(((RadioButton) settings.findViewById(R.id.radio_blue)).isChecked());

        // Picking red logs the choice and finishes the screen. follow builds the screen started in
        // its place, which must have red checked and the primary colour of MyRedTheme.
        settings.findViewById(R.id.radio_red).performClick();
        assertEquals("theme_change {info=red}", lastEvent());
        assertTrue(settings.isFinishing());
        SettingActivity restarted = follow(settings);
        assertTrue(((RadioButton) restarted.findViewById(R.id.radio_red)).isChecked());
        assertFalse(((RadioButton) restarted.findViewById(R.id.radio_blue)).isChecked());
        Resources.Theme red = main.getResources().newTheme();
        red.applyStyle(R.style.MyRedTheme, true);
        assertEquals(colorPrimary(red), colorPrimary(restarted.getTheme()));
        // Even a cancelled result makes the main screen start its replacement, and that one has
        // the red primary colour too, so the choice reaches screens other than settings.
        shadowOf(main).receiveResult(forResult, Activity.RESULT_CANCELED, null);
        assertEquals(colorPrimary(red), colorPrimary(follow(main).getTheme()));

        // The links are checked on the restarted screen. Contact and share start a chooser, so the
        // intent under test is read from its EXTRA_INTENT.
        Intent moreApps = clickAndGetIntent(restarted, R.id.freeApps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals("goto_more_apps {}", lastEvent());
        Intent email = clickAndGetIntent(restarted, R.id.contactUs).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // getSchemeSpecificPart drops the scheme and leaves the address, which must equal
        // contact_email. The subject ends with the same 1.0 shown as the version.
        assertEquals(main.getString(R.string.contact_email), email.getData().getSchemeSpecificPart());
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" 1.0"));
        assertEquals("goto_contact_us {}", lastEvent());
        Intent rate = clickAndGetIntent(restarted, R.id.rateApp);
        assertEquals("https://play.google.com/store/apps/details?id=com.beldatix.games", rate.getDataString());
        assertEquals("goto_rate_app {}", lastEvent());
        Intent share = clickAndGetIntent(restarted, R.id.shareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("goto_share_app {}", lastEvent());
    }

    @Test
    public void upShowsTheRatePromptOnceDaysAndLaunchesAreReachedAndLogsTheAnswer() throws Exception {
        // The library keeps one instance per process; a new process starts without it.
        java.lang.reflect.Field singleton = hotchemi.android.rate.AppRate.class.getDeclaredField("singleton");
        // setAccessible lets reflection write the field whatever its access, and a null target
        // addresses the static field.
        singleton.setAccessible(true);
        singleton.set(null, null);

        MainActivity main = launchWithProfile("Al", 1990, 1, 14);
        AgeCalculatorActivity age = open(main, R.id.ageCalculator);
        shadowOf(age).clickMenuItem(android.R.id.home);
        assertTrue("too early: Up closes the screen", age.isFinishing());

        // Backdates the library's install date by 6 × 24 × 3600 × 1000 = 518,400,000 ms. The L
        // makes the last multiply long. commit writes synchronously, so the opens below already
        // see it.
        main.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 6 * 24 * 3600 * 1000L).commit();
        // Two more opens come before Up is pressed again. Together with the backdated date, the
        // test expects the prompt to appear now, so the screen stays open and pressOk answers yes.
        open(main, R.id.ageCalculator);
        age = open(main, R.id.ageCalculator);
        shadowOf(age).clickMenuItem(android.R.id.home);
        assertFalse(age.isFinishing());
        pressOk();
        assertEquals("rate_app {info=yes}", lastEvent());
    }

    @Test
    public void everyGameScreenShowsTwoAdsWithIconTextsAndClicks() throws Exception {
        MainActivity main = launchWithProfile("Al", 1990, 1, 14);
        int[] games = {R.id.todayLuckMeter, R.id.nameMatch, R.id.secretCrush, R.id.dateRating,
                R.id.daisyLove, R.id.ageCalculator, R.id.birthDay};
        // Every screen must hold two ads in nativeAdList with the loader's titles Test ad 1 and
        // Test ad 2 and the Sponsored label. performClick returns true only when btnView's
        // listener handled the click.
        for (int game : games) {
            Activity screen = open(main, game);
            LinearLayout ads = screen.findViewById(R.id.nativeAdList);
            assertEquals(2, ads.getChildCount());
            for (int i = 0; i < 2; i++) {
                View ad = ads.getChildAt(i);
                assertEquals("Test ad " + (i + 1), ((TextView) ad.findViewById(R.id.feedTitle)).getText().toString());
                assertEquals("Sponsored", ((TextView) ad.findViewById(R.id.feedItemSponsoredAd)).getText().toString());
                assertTrue(ad.findViewById(R.id.btnView).hasOnClickListeners());
                assertTrue(ad.findViewById(R.id.btnView).performClick());
            }
            ImageView icon = ads.getChildAt(0).findViewById(R.id.feedImage);
            // The icon is not present right after the screen opens. The loop waits in 50 ms steps,
            // at most 100 times (about 5 s), calls idle(0) between them and stops once a drawable
            // is set. Only the first ad's icon is checked.
            for (int wait = 0; icon.getDrawable() == null && wait < 100; wait++) {
                Thread.sleep(50);
                idle(0);
            }
            assertNotNull("the icon comes through the image loader", icon.getDrawable());
        }
    }
}
