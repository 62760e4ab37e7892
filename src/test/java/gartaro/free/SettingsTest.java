/*
 * Runs the free settings screens under Robolectric. Preferences are tapped through the list
 * adapter and alert dialogs are answered; the tests then check what was saved in
 * SettingsActivity's preferences or which activity or service was started. A gesture is reset
 * before each test, and any gesture a test needs is made with GestureTest.createGesture, after
 * which the settings activity gets the gesture screen's result through receiveResult. Every tap
 * and every dialog answer runs the looper for 10 ms through Draw.idle, so its effects are visible
 * to the next assertion.
 */
package gartaro.free;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import gartaro.free.gesture.GestureStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import raldezo.common.LockerService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetGesture() {
        GestureStore.reset(context);
    }

    private static SettingsActivityFree start() {
        SettingsActivityFree activity = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
        // Runs the looper briefly, so work the activity posted while starting is done before the
        // first click.
        Draw.idle(10);
        return activity;
    }

    // taps the preference, as a finger on the list would
    static void click(PreferenceActivity activity, String key) {
        // Each adapter item is cast to Preference. An item whose key matches is clicked at its
        // position, and a key that is not found clicks nothing.
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            if (key.equals(((Preference) adapter.getItem(i)).getKey()))
                list.performItemClick(null, i, i);
        Draw.idle(10);
    }

    private static void answer(int button) {
        // The newest alert dialog must exist and have the given button; otherwise this throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Draw.idle(10);
    }

    private Intent nextActivity(Activity activity) {
        // The shadow removes the intent it returns, so each call gives the next started activity,
        // or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachSettingOpensItsScreenOrIsSaved() {
        SettingsActivityFree activity = start();
        assertTrue(activity.findViewById(Ids.admob_banner) instanceof AdView);

        // The first click turns the locker on and starts LockerService; the second turns it off
        // and stops it.
        click(activity, "enable_locker");
        assertTrue(SettingsActivity.getSettings(context).getBoolean("enable_locker", false));
        assertEquals(LockerService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        click(activity, "enable_locker");
        assertFalse(SettingsActivity.getSettings(context).getBoolean("enable_locker", true));
        assertEquals(LockerService.class.getName(), shadowOf(context).getNextStoppedService().getComponent().getClassName());

        click(activity, "preview");
        assertTrue(shadowOf(context).getNextStartedService().getBooleanExtra("preview", false));

        // Both options start on, so one click turns each off.
        click(activity, "show_gesture");
        assertFalse(SettingsActivity.isGestureVisible(context));
        click(activity, "keypad_icon");
        assertFalse(SettingsActivity.isIconSwitchEnabled(context));

        click(activity, "change_gesture");
        Intent gesture = nextActivity(activity);
        assertEquals(GestureActivity.class.getName(), gesture.getComponent().getClassName());
        // Changing the gesture opens the gesture screen in its create state 0.
        assertEquals(0, gesture.getIntExtra("extra.GESTURE_STATE", -1));

        click(activity, "tds");
        assertEquals("gartaro.free.editor.EditorActivity", nextActivity(activity).getComponent().getClassName());
        click(activity, "change_background");
        assertEquals("raldezo.common.bg.BackgroundActivity", nextActivity(activity).getComponent().getClassName());
        click(activity, "sound_settings");
        assertEquals(SettingsSoundActivityFree.class.getName(), nextActivity(activity).getComponent().getClassName());

        click(activity, "gesture_color");
        // The colour dialog's swatches carry their colour as a tag. Clicking the swatch tagged
        // with a colour saves that colour.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(0xFFFF0000).performClick();
        assertEquals(0xFFFF0000, SettingsActivity.getGestureColor(context));

        // The menu item is handed to the activity directly, and the started intent must carry the
        // shown store URI as its data.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.pro));
        assertEquals(Uri.parse("market://details?id=dev.checkers.free"), nextActivity(activity).getData());
    }

    @Test
    public void gestureUnlockIsOnOnlyOnceAGestureExists() {
        SettingsActivityFree activity = start();
        CheckBoxPreference gestureUnlock = (CheckBoxPreference) activity.findPreference("enable_gesture");
        click(activity, "enable_gesture");
        // Answering no leaves the box unchecked and starts nothing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(gestureUnlock.isChecked());
        assertNull(nextActivity(activity));

        click(activity, "enable_gesture");
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent create = nextActivity(activity);
        assertEquals(0, create.getIntExtra("extra.GESTURE_STATE", -1));
        // Answering yes opens the gesture screen to create a gesture, but gesture mode stays off
        // until that screen reports back.
        assertFalse(SettingsActivity.isGestureMode(context));

        GestureTest.createGesture(Draw.CIRCLE);
        // The gesture is stored first and then its RESULT_OK is delivered, so the activity finds a
        // gesture when it handles the result.
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().putExtra("extra.GESTURE_STATE", 0));
        assertTrue(gestureUnlock.isChecked());
        assertTrue(SettingsActivity.isGestureMode(context));

        // turning it off asks for the gesture first
        click(activity, "enable_gesture");
        // Turning gesture unlock off opens the gesture screen in reset state 3, and the box stays
        // checked until that screen reports back.
        assertEquals(3, nextActivity(activity).getIntExtra("extra.GESTURE_STATE", -1));
        assertTrue(gestureUnlock.isChecked());
        GestureStore.reset(context);
        // Clearing the store alone turns gesture mode off, so the mode depends on a stored
        // gesture.
        assertFalse(SettingsActivity.isGestureMode(context));
    }

    @Test
    public void passwordTitleSaysWhetherOneExists() {
        SettingsActivityFree activity = start();
        Preference password = activity.findPreference("password");
        assertEquals("Add recovery password", password.getTitle().toString());
        click(activity, "password");
        // With no password yet, the click shows a dialog, and its positive button opens
        // PasswordActivity.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent set = nextActivity(activity);
        assertEquals(PasswordActivity.class.getName(), set.getComponent().getClassName());

        SettingsActivity.savePassword(context, "1234");
        shadowOf(activity).receiveResult(set, Activity.RESULT_OK, null);
        assertEquals("Change recovery password", password.getTitle().toString());
        // Once a password exists, the click opens PasswordActivity straight away, with no dialog
        // to answer.
        click(activity, "password");
        assertEquals(PasswordActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
    }

    @Test
    public void soundsOffMeansNoPlayersAndAChosenSoundIsPlayed() {
        SettingsSoundActivityFree sound = Robolectric.buildActivity(SettingsSoundActivityFree.class).setup().get();
        Draw.idle(10);
        // Sound starts enabled, so a new PasswordActivity has a player.
        assertNotNull(Robolectric.buildActivity(PasswordActivity.class).setup().get().player);
        // After sound is turned off, a newly built PasswordActivity, GestureActivity and Locker
        // all have no player.
        click(sound, "enable_sound");
        assertFalse(SettingsSoundActivity.isSoundEnabled(context));
        assertNull(Robolectric.buildActivity(PasswordActivity.class).setup().get().player);
        assertNull(Robolectric.buildActivity(GestureActivity.class).setup().get().player);
        assertNull(new Locker(context).mPlayer);

        SettingsActivity.getSettings(context).edit().putString("lock_sound", "content://media/internal/audio/media/7")
                .putString("unlock_sound", "").commit();
        assertEquals(Uri.parse("content://media/internal/audio/media/7"), SettingsSoundActivity.getLockSoundUri(context));
        assertNull(SettingsSoundActivity.getUnlockSoundUri(context));
        // The error sound still has a URI, since it does not depend on the two keys set here.
        assertNotNull(SettingsSoundActivity.getErrorSoundUri(context));
    }
}
