/*
 * Runs the lock screen end to end. Before each test the gesture store is reset, a sticky broadcast
 * reports a charging battery at 40 of 100, the locker is switched on with no unlock animation, and
 * LockerService is created and started. A screen-off broadcast must then add exactly one
 * application-overlay window. Tests unlock it by a fake ViewPager drag, by drawing on its gesture
 * overlay or by typing on its keypad, then check that no overlay window is left. After each test
 * LockerService.unlock clears any lock still shown, and the last test checks ClockController's
 * formats on bare text views.
 */
package gartaro.free;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import gartaro.free.gesture.GestureStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import raldezo.common.LockerService;
import raldezo.common.battery.BatteryView;
import raldezo.common.utils.ClockController;
import raldezo.common.utils.DateUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// BatteryView measures its text: real graphics
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void enableLocker() {
        GestureStore.reset(context);
        // the device's battery state
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // The animation is "None" for every test except
        // screenOffDuringTheUnlockAnimationKeepsTheLock, which sets its own animations.
        SettingsActivity.getSettings(context).edit().putBoolean("enable_locker", true)
                .putString("unlock_animation", "None").commit();
        // Flags 0 and start id 1. The service is running before any test sends ACTION_SCREEN_OFF.
        Robolectric.buildService(LockerService.class).create().startCommand(0, 1);
    }

    @After
    public void removeLocker() {
        // Runs after every test, so a lock window left by a failed assertion does not carry into
        // the next test.
        LockerService.unlock(context);
    }

    private List<View> windows() {
        // Only TYPE_APPLICATION_OVERLAY views count as lock windows. Any other window the shadow
        // window manager holds is ignored.
        ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        List<View> overlays = new ArrayList<View>();
        for (View v : wm.getViews())
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                overlays.add(v);
        return overlays;
    }

    private View screenOff() {
        // Runs the looper for 100 ms after the broadcast and requires exactly one lock window
        // before returning it. windows() rebuilds its list on each call.
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Draw.idle(100);
        assertEquals(1, windows().size());
        return windows().get(0);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth first, checking the view itself before its children in index order. It returns the
        // outermost match, or null when none exists.
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    // a full page, the looper not yet run
    private static void drag(View lock) {
        ViewPager pager = find(lock, ViewPager.class);
        pager.beginFakeDrag();
        // A negative offset of the pager's full width drags one whole page toward the next page.
        pager.fakeDragBy(-pager.getWidth());
        pager.endFakeDrag();
    }

    private static void slide(View lock, long millis) {
        // Unlike drag, this runs the looper for the given time, so the page change and whatever
        // follows it take effect.
        drag(lock);
        Draw.idle(millis);
    }

    private static String text(View lock, int id) {
        return ((TextView) lock.findViewById(id)).getText().toString();
    }

    @Test
    public void screenOffShowsTheLockScreenAndASlideUnlocks() {
        View lock = screenOff();
        assertEquals("Slide to unlock", text(lock, Ids.slider));
        // The lock screen's clock is expected in 24-hour form.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), text(lock, Ids.time));
        // The battery view reports 40 of 100 from the sticky broadcast as 0.4.
        assertEquals(0.4f, find(lock, BatteryView.class).getPercent(), 0.001f);

        slide(lock, 1000);
        assertTrue(windows().isEmpty());
    }

    @Test
    public void previewShowsTheLockScreenAtOnceAndADisabledServiceStops() {
        // The locker is switched off before this second start, with start id 2. The "preview"
        // extra must still show one lock window, and the service must then stop itself.
        SettingsActivity.getSettings(context).edit().putBoolean("enable_locker", false).commit();
        LockerService service = Robolectric.buildService(LockerService.class, new Intent().putExtra("preview", true))
                .create().startCommand(0, 2).get();
        assertEquals(1, windows().size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theRightGestureUnlocksAndAWrongOneDoesNot() {
        GestureTest.createGesture(Draw.CIRCLE);
        // Gesture unlock is turned on only after the gesture exists; the slider text then asks for
        // the gesture instead of a slide.
        SettingsActivity.getSettings(context).edit().putBoolean("enable_gesture", true).commit();
        View lock = screenOff();
        assertEquals("Draw gesture to unlock", text(lock, Ids.slider));
        View overlay = lock.findViewById(Ids.gestures_overlay);

        Draw.strokes(overlay, Draw.ZIGZAG);
        assertEquals(1, windows().size());
        // no recovery password: no way to the keypad
        assertNull(lock.findViewById(Ids.keypad));

        Draw.strokes(overlay, Draw.again(Draw.CIRCLE));
        assertTrue(windows().isEmpty());
    }

    @Test
    public void withARecoveryPasswordAWrongGestureOffersTheKeypad() {
        GestureTest.createGesture(Draw.CIRCLE);
        SettingsActivity.savePassword(context, "1234");
        SettingsActivity.getSettings(context).edit().putBoolean("enable_gesture", true).commit();
        View lock = screenOff();
        Draw.strokes(lock.findViewById(Ids.gestures_overlay), Draw.ZIGZAG);
        // The keypad is found under the root view, and its parent is the panel whose visibility is
        // toggled.
        View keypad = lock.findViewById(Ids.root).findViewById(Ids.keypad);
        View panel = (View) keypad.getParent();
        assertEquals(View.GONE, panel.getVisibility());

        ((ViewGroup) lock).getChildAt(((ViewGroup) lock).getChildCount() - 1).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A wrong password keeps the one window, and the saved password removes it.
        PasswordTest.type(panel, "1111");
        assertEquals(1, windows().size());
        PasswordTest.type(panel, "1234");
        assertTrue(windows().isEmpty());
    }

    @Test
    public void screenOffDuringTheUnlockAnimationKeepsTheLock() {
        // Each animation is tried in turn. A successful slide at the end of each pass leaves no
        // window, so the next screenOff adds a new one.
        for (String animation : new String[]{"Fade out", "Windmill"}) {
            SettingsActivity.getSettings(context).edit().putString("unlock_animation", animation).commit();
            View lock = screenOff();
            drag(lock);
            // the screen turns off before the animation's first frame
            context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            // After a second screen-off and a full second of looper time, the same lock view must
            // remain, with alpha, rotation and scale all at their unchanged values.
            Draw.idle(1000);
            assertEquals(1, windows().size());
            assertSame(lock, windows().get(0));
            assertEquals(1f, lock.getAlpha(), 0f);
            assertEquals(0f, lock.getRotation(), 0f);
            assertEquals(1f, lock.getScaleX(), 0f);
            assertEquals(1f, lock.getScaleY(), 0f);

            slide(lock, 1000);
            assertTrue(windows().isEmpty());
        }
    }

    @Test
    public void clockShowsTheChosenTimeAndDateFormats() {
        TextView time = new TextView(context);
        TextView date = new TextView(context);
        // The false here gives the 12-hour "h:mm" format until setTimeFormat(true) switches to
        // "HH:mm". The date format is an index into DateUtils.getDateFormats, passed as a string.
        ClockController clock = new ClockController(time, false, date, "0");
        clock.start();
        assertEquals(new SimpleDateFormat("h:mm").format(new Date()), time.getText().toString());
        clock.setTimeFormat(true);
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), time.getText().toString());
        String[] offered = DateUtils.getDateFormats(context);
        // For every index i, the date view must show offered[i] exactly.
        for (int i = 0; i < offered.length; i++) {
            clock.setDateFormat(String.valueOf(i));
            assertEquals(offered[i], date.getText().toString());
        }
        clock.stop();
    }
}
