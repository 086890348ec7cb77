package com.beldatix.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.beldatix.games.activities.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does under Robolectric: starts it from the launcher activity, follows
 * the intents it starts, and answers its dialogs through their own buttons.
 */
public class AppDriver {

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds the activity that {@code from} started last, as the system would. */
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, next).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the splash, lets its 3 s pass and returns the main screen it opens. */
    public static MainActivity launch() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(3000);
        return follow(splash);
    }

    /** Launches the app and answers the first-run name and birth date prompts. */
    public static MainActivity launchWithProfile(String name, int year, int month, int day) {
        MainActivity main = launch();
        answerText(name);
        answerDate(year, month, day);
        return main;
    }

    /** Clicks a view of {@code from} and returns the activity it starts. */
    public static <T extends Activity> T open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return follow(from);
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Presses the showing dialog's positive button and lets its result arrive. */
    public static void pressOk() {
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    public static void answerText(String text) {
        find(dialog().getWindow().getDecorView(), EditText.class).setText(text);
        pressOk();
    }

    /** Sets the date dialog's picker, then confirms; returns the picker's date after the bounds. */
    public static DatePicker answerDate(int year, int month, int day) {
        DatePicker picker = find(dialog().getWindow().getDecorView(), DatePicker.class);
        picker.updateDate(year, month, day);
        pressOk();
        return picker;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The analytics events the app logged, as "name {params}". */
    public static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg.replaceFirst("^logEvent ", ""));
        }
        return events;
    }
}
