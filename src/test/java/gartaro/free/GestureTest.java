/*
 * Runs GestureActivity under Robolectric in the states the tests pass in the extra
 * "extra.GESTURE_STATE": 0 to create, 1 to change, 2 to confirm and 3 to reset. It then checks
 * what GestureStore holds through the same recognizeMatch call that the lock screen test relies
 * on. forgetGesture empties the store before every test, so each test starts with no gesture.
 * createGesture runs the create flow to its end and is shared with the locker, password and
 * settings tests, which need a stored gesture. Strokes go through Draw onto the activity's
 * gestures overlay, and results are read from the activity's fields, its subtitle and its shadow's
 * result code.
 */
package gartaro.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import gartaro.free.gesture.GestureStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    @Before
    public void forgetGesture() {
        // Each test must begin with no saved gesture; without this reset, recognizeMatch and
        // hasGesture could see a gesture left over from an earlier run.
        GestureStore.reset(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() takes the activity through create, start and resume, so the overlay and buttons
     * exist before anything is drawn on them.
     */
    private static GestureActivity start(int state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureActivity.class)
                .putExtra("extra.GESTURE_STATE", state);
        return Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
    }

    /**
     * Builds a gesture the way the lock screen would receive one: each array is one stroke, read
     * as x,y pairs. For {0,0, 10,5} the points are (0,0) and (10,5), with timestamps 0 and 2,
     * because the index i is reused as the time. Each array must hold an even count of numbers,
     * since s[i + 1] is read for every even i.
     */
    static Gesture gesture(float[]... strokes) {
        Gesture gesture = new Gesture();
        for (float[] s : strokes) {
            ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
            for (int i = 0; i < s.length; i += 2)
                points.add(new GesturePoint(s[i], s[i + 1], i));
            gesture.addStroke(new GestureStroke(points));
        }
        return gesture;
    }

    private static String subtitle(Activity a) {
        // The subtitle is where the activity reports a refused or mismatched drawing.
        return ((TextView) a.findViewById(Ids.subtitle)).getText().toString();
    }

    // creates a gesture as settings starts it, and recognises it as the lock screen does
    static void createGesture(float[]... strokes) {
        // The first pass must leave a preview. The second pass, with the same stroke order, must
        // match it, after which the activity finishes with RESULT_OK.
        GestureActivity activity = start(0);
        View overlay = activity.findViewById(Ids.gestures_overlay);
        Draw.strokes(overlay, strokes);
        assertNotNull(activity.gesturePreview);
        // Assigning into strokes replaces entries only in the varargs array. Arrays such as
        // Draw.CIRCLE that a caller passes are not reassigned here.
        for (int i = 0; i < strokes.length; i++)
            strokes[i] = Draw.again(strokes[i]);
        Draw.strokes(overlay, strokes);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void createdGestureIsRecognisedAsTheLockScreenDoes() {
        createGesture(Draw.CIRCLE);
        Context c = RuntimeEnvironment.getApplication();
        assertTrue(SettingsActivity.hasGesture(c));
        // The stroke count saved at creation is passed along with the library, just as a caller on
        // the lock screen would pass it. The circle must match and the zigzag must not.
        assertTrue(GestureStore.recognizeMatch(GestureStore.getLibrary(c), GestureStore.getStrokeCount(c), gesture(Draw.CIRCLE)));
        assertFalse(GestureStore.recognizeMatch(GestureStore.getLibrary(c), GestureStore.getStrokeCount(c), gesture(Draw.ZIGZAG)));
    }

    @Test
    public void straightLineIsRefusedAndADifferentRedrawingPlaysTheErrorSound() {
        Context c = RuntimeEnvironment.getApplication();
        Uri error = SettingsSoundActivity.getErrorSoundUri(c);
        List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Collects each media player's shadow as it is created, so the test can read which data
        // source the first player was given.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Registers a 100 ms duration with no preparation delay for the error sound's data source,
        // so a player given that source can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c, error), new ShadowMediaPlayer.MediaInfo(100, 0));
        GestureActivity activity = start(0);
        View overlay = activity.findViewById(Ids.gestures_overlay);

        // A single straight line is refused at the first step: the subtitle says so, no preview is
        // kept, and the first player created gets the error sound.
        Draw.strokes(overlay, Draw.LINE);
        assertEquals("Straight line cannot be gesture", subtitle(activity));
        assertNull(activity.gesturePreview);
        assertEquals(DataSource.toDataSource(c, error), players.get(0).getDataSource());

        // A circle drawn first and a zigzag drawn as confirmation do not match. The activity stays
        // open and nothing is saved.
        Draw.strokes(overlay, Draw.CIRCLE);
        Draw.strokes(overlay, Draw.ZIGZAG);
        assertEquals("Wrong gesture, please try again", subtitle(activity));
        assertFalse(activity.isFinishing());
        assertFalse(SettingsActivity.hasGesture(c));

        // the delete button drops the new gesture: a new one can be drawn
        activity.deleteButton.performClick();
        assertNull(activity.gesturePreview);
        Draw.strokes(overlay, Draw.ZIGZAG);
        Draw.strokes(overlay, Draw.again(Draw.ZIGZAG));
        assertTrue(activity.isFinishing());
        // A single stroke was drawn, so 1 is passed as the stroke count.
        assertTrue(GestureStore.recognizeMatch(GestureStore.getLibrary(c), 1, gesture(Draw.again(Draw.ZIGZAG))));
    }

    @Test
    public void strokeCountMustMatch() {
        // The circle and the line are saved as one gesture of two strokes.
        createGesture(Draw.CIRCLE, Draw.LINE);
        Context c = RuntimeEnvironment.getApplication();
        assertEquals(2, GestureStore.getStrokeCount(c));
        // A lone circle fails even though it matches the first stored stroke, because its stroke
        // count is wrong.
        assertFalse(GestureStore.recognizeMatch(GestureStore.getLibrary(c), 2, gesture(Draw.CIRCLE)));
        assertTrue(GestureStore.recognizeMatch(GestureStore.getLibrary(c), 2,
                gesture(Draw.again(Draw.CIRCLE), Draw.again(Draw.LINE))));
    }

    @Test
    public void resetOnTheRightGestureForgetsItAndTurnsGestureUnlockOff() {
        Context c = RuntimeEnvironment.getApplication();
        createGesture(Draw.CIRCLE);
        // Gesture unlock is switched on first, so the test can see the reset turn it off.
        SettingsActivity.getSettings(c).edit().putBoolean("enable_gesture", true).commit();
        GestureActivity activity = start(3);
        View overlay = activity.findViewById(Ids.gestures_overlay);
        // A wrong gesture in the reset state leaves the stored gesture in place.
        Draw.strokes(overlay, Draw.ZIGZAG);
        assertTrue(SettingsActivity.hasGesture(c));
        Draw.strokes(overlay, Draw.again(Draw.CIRCLE));
        assertFalse(SettingsActivity.hasGesture(c));
        assertFalse(SettingsActivity.isGestureMode(c));
        // The default passed here is true, so the assertion holds only if the reset wrote false
        // rather than leaving the key unset.
        assertFalse(SettingsActivity.getSettings(c).getBoolean("enable_gesture", true));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void confirmEndsOkWhenTheRecoveryPasswordStandsInForTheGesture() {
        createGesture(Draw.CIRCLE);
        SettingsActivity.savePassword(RuntimeEnvironment.getApplication(), "1234");
        GestureActivity activity = start(2);
        // The test adds the toggle button itself and then clicks it. Answering the started
        // activity with RESULT_OK, as if the password screen had accepted the password, must end
        // this activity with RESULT_OK too.
        activity.addToggleButton();
        activity.toggleButton.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void changeAsksTheCurrentGestureAndTheRecoveryPasswordCanStandInForIt() {
        Context c = RuntimeEnvironment.getApplication();
        createGesture(Draw.CIRCLE);
        SettingsActivity.savePassword(c, "1234");
        GestureActivity activity = start(1);
        View overlay = activity.findViewById(Ids.gestures_overlay);
        // A wrong current gesture in the change state is what brings up the toggle button to the
        // password screen.
        Draw.strokes(overlay, Draw.ZIGZAG);
        assertNotNull(activity.toggleButton);

        activity.toggleButton.performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), check.getComponent().getClassName());
        // The password screen is opened in state 1, the same state PasswordTest uses for
        // confirmation.
        assertEquals(1, check.getIntExtra("extra.PASSWORD_STATE", 0));
        shadowOf(activity).receiveResult(check, Activity.RESULT_OK, null);
        // Once the password is accepted, the toggle button is removed and the activity moves on to
        // creating a new gesture.
        assertNull(activity.toggleButton);
        assertEquals("Create new gesture", ((TextView) activity.findViewById(Ids.title)).getText().toString());

        Draw.strokes(overlay, Draw.ZIGZAG);
        Draw.strokes(overlay, Draw.again(Draw.ZIGZAG));
        assertTrue(activity.isFinishing());
        assertTrue(GestureStore.recognizeMatch(GestureStore.getLibrary(c), 1, gesture(Draw.again(Draw.ZIGZAG))));
        // The new zigzag replaces the circle, and the old circle no longer matches.
        assertFalse(GestureStore.recognizeMatch(GestureStore.getLibrary(c), 1, gesture(Draw.again(Draw.CIRCLE))));
    }
}
