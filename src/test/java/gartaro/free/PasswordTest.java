/*
 * Runs PasswordActivity in state 0, which sets a new password or changes the current one, and
 * state 1, which confirms the current one. It checks the result through
 * SettingsActivity.getPassword and through a PasscodeController fed the saved password. In state 0
 * the activity first shows a length dialog, and chooseLength answers it before any key is typed.
 * type presses keys by their button text; LockerTest also uses it on the lock screen's keypad
 * panel.
 */
package gartaro.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import raldezo.common.passcode.PasscodeController;
import raldezo.common.passcode.PasscodeListener;
import raldezo.common.passcode.PasscodeState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static PasswordActivity start(int state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)
                .putExtra("extra.PASSWORD_STATE", state);
        // setup() runs the activity to resumed, so in state 0 the length dialog is already showing
        // when the test continues.
        return Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
    }

    // presses the keypad's keys; 'C' is the clear key
    static void type(View root, String keys) {
        for (char k : keys.toCharArray()) {
            ArrayList<View> found = new ArrayList<View>();
            // FIND_VIEWS_WITH_TEXT matches any view whose text contains the key, ignoring case.
            // Only Buttons are clicked, so a prompt or the indicator holding that text is skipped.
            root.findViewsWithText(found, k == 'C' ? "Clear" : String.valueOf(k), View.FIND_VIEWS_WITH_TEXT);
            for (View v : found)
                if (v instanceof Button)
                    v.performClick();
        }
    }

    private static String prompt(Activity a) {
        return ((TextView) a.findViewById(Ids.title)).getText().toString();
    }

    private static String dots(Activity a) {
        // The indicator shows what has been typed so far; after the clear key it is empty.
        return ((TextView) a.findViewById(Ids.indicator)).getText().toString();
    }

    private static void chooseLength(int digits) {
        // The dialog's items begin at length 4, so a length of digits is item digits - 4: 5 picks
        // item 1 and 6 picks item 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(digits - 4);
    }

    @Test
    public void passwordSetInSettingsIsCheckedByTheLockScreensController() {
        PasswordActivity activity = start(0);
        chooseLength(5);
        assertEquals("Enter new password", prompt(activity));
        type(activity.getWindow().getDecorView(), "12345");
        assertEquals("Confirm new password", prompt(activity));
        type(activity.getWindow().getDecorView(), "12345");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("12345", SettingsActivity.getPassword(context));

        View panel = View.inflate(context, Layouts.passcode, null);
        // A one-element array, because the anonymous listener can write through a final reference
        // but cannot assign a local variable.
        final String[] entered = new String[1];
        new PasscodeController(panel).setup(SettingsActivity.getPassword(context), new PasscodeListener() {
            public void onPasscodeCleared() {}
            // A wrong entry arrives as a state change. The marker string lets the test tell it
            // apart from an accepted entry.
            public void onPasscodeStateChanged(PasscodeState state) { entered[0] = "wrong"; }
            public void onPasscodeEntered(String passcode, PasscodeState state) { entered[0] = passcode; }
        }, new String[] { "Enter recovery password", "Wrong password" });
        type(panel, "12344");
        assertEquals("wrong", entered[0]);
        type(panel, "12345");
        assertEquals("12345", entered[0]);
    }

    @Test
    public void chosenLengthMismatchAndClearKey() {
        PasswordActivity activity = start(0);
        View root = activity.getWindow().getDecorView();
        chooseLength(6);
        assertEquals(6, SettingsActivity.getSettings(context).getInt("password_length", 0));
        // Five of six digits leave the prompt unchanged.
        type(root, "12345");
        assertEquals("Enter new password", prompt(activity));
        type(root, "C");
        assertEquals("", dots(activity));
        type(root, "654321");
        type(root, "654320");
        // A mismatched confirmation goes back to the first prompt and saves nothing.
        assertEquals("Passwords do not match, enter new password", prompt(activity));
        assertNull(SettingsActivity.getPassword(context));
        // Twelve ones: the first six set the new password and the next six confirm it, so "111111"
        // is saved.
        type(root, "111111111111");
        assertEquals("111111", SettingsActivity.getPassword(context));
    }

    @Test
    public void changeChecksTheCurrentPasswordAndTheGestureCanStandInForIt() {
        SettingsActivity.savePassword(context, "1234");
        GestureTest.createGesture(Draw.CIRCLE);
        PasswordActivity activity = start(0);
        View root = activity.getWindow().getDecorView();
        chooseLength(4);
        assertEquals("Enter current password", prompt(activity));
        type(root, "4321");
        assertEquals("Wrong password", prompt(activity));
        // A wrong current password brings up the toggle button to the gesture screen.
        assertNotNull(activity.toggleButton);

        activity.toggleButton.performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(GestureActivity.class.getName(), check.getComponent().getClassName());
        // The gesture screen is asked to confirm, in state 2, as GestureTest's confirm test does.
        assertEquals(2, check.getIntExtra("extra.GESTURE_STATE", 0));
        shadowOf(activity).receiveResult(check, Activity.RESULT_OK, null);
        assertNull(activity.toggleButton);
        assertEquals("Enter new password", prompt(activity));

        // The length is 4, so the eight nines are four to set and four to confirm, and "9999" is
        // saved.
        type(root, "99999999");
        assertEquals("9999", SettingsActivity.getPassword(context));
    }

    @Test
    public void confirmOnlyReturnsOkOnTheRightPasswordOnly() {
        SettingsActivity.savePassword(context, "2468");
        PasswordActivity activity = start(1);
        View root = activity.getWindow().getDecorView();
        // State 1 shows no length dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        type(root, "1357");
        assertFalse(activity.isFinishing());
        // A wrong password in this state leaves the activity open and offers no toggle button.
        assertNull(activity.toggleButton);
        type(root, "2468");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
