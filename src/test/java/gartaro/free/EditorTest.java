/*
 * Robolectric tests for EditorActivity. They place and style items in the editor, then inflate the
 * lock screen page and bind it with EditorActivity.bindClockViews to check that the saved settings
 * reach it. Each test starts with no gesture, a sticky battery broadcast at 80 of 100, and the
 * help marked as shown. Helpers open an item's panel through the settings popup menu and drive
 * views with synthetic touch events, idling the main looper so posted work runs.
 */
package gartaro.free;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gartaro.free.gesture.GestureStore;
import gartaro.free.editor.EditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// BatteryView measures its text: real graphics
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void deviceState() {
        // With no gesture, the slider default is the slide-unlock text that
        // emptyMessageIsTheDefaultOfTheUnlockMode expects first.
        GestureStore.reset(context);
        // A sticky broadcast is returned to later registrations for it, so battery views created
        // afterwards see level 80 of 100.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Without this flag, starting the editor shows the help dialog, as helpShowsOnce checks by
        // removing it.
        SettingsActivity.getSettings(context).edit().putBoolean("edit_help_shown", true).commit();
    }

    private static EditorActivity start() {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // A short idle lets work posted during setup run.
        Draw.idle(10);
        return editor;
    }

    // the lock screen's page, bound as the locker binds it
    private RelativeLayout lockScreenPage() {
        RelativeLayout page = (RelativeLayout) View.inflate(context, Layouts.main_page, null);
        EditorActivity.bindClockViews(page);
        return page;
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, so each call is a separate instant.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drag(View v, float dx, float dy) {
        // Down at (100,100), a 30px move, then the requested offset from there. Example: drag(dt,
        // 40, 60) lifts at (170,160).
        touch(v, MotionEvent.ACTION_DOWN, 100, 100);
        touch(v, MotionEvent.ACTION_MOVE, 130, 100);
        touch(v, MotionEvent.ACTION_MOVE, 130 + dx, 100 + dy);
        touch(v, MotionEvent.ACTION_UP, 130 + dx, 100 + dy);
        Draw.idle(500);
    }

    // opens an item's panel from the menu button
    private static Dialog panel(EditorActivity editor, int item) {
        // The settings button opens a popup menu. The item is found by id and its click listener
        // called directly, and the newest dialog is then taken as the panel.
        editor.findViewById(Ids.settings).performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item));
        Draw.idle(10);
        return ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog panel, int id, int times) {
        View button = panel.findViewById(id);
        for (int i = 0; i < times; i++) {
            // Touch events rather than clicks, because SliderDialog registers its size buttons as
            // touch listeners.
            touch(button, MotionEvent.ACTION_DOWN, 1, 1);
            touch(button, MotionEvent.ACTION_UP, 1, 1);
        }
    }

    @Test
    public void lockScreenShowsWhatTheEditorPlaced() {
        EditorActivity editor = start();
        View dt = editor.findViewById(Ids.dt);
        // The drag moves dt through its margins, and the page built below must get the same left
        // and top margins.
        drag(dt, 40, 60);

        Dialog message = panel(editor, Ids.slider);
        ((EditText) message.findViewById(Ids.msg)).setText("Hello there");
        // Three msg_inc presses grow the text; the page's slider must match the editor's text size
        // within 0.01.
        press(message, Ids.msg_inc, 3);

        RelativeLayout page = lockScreenPage();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) page.findViewById(Ids.dt).getLayoutParams();
        assertEquals(((RelativeLayout.LayoutParams) dt.getLayoutParams()).leftMargin, lp.leftMargin);
        assertEquals(((RelativeLayout.LayoutParams) dt.getLayoutParams()).topMargin, lp.topMargin);
        // After a drag, the date-time block must no longer be centered horizontally.
        assertEquals(0, lp.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        TextView slider = (TextView) page.findViewById(Ids.slider);
        assertEquals("Hello there", slider.getText().toString());
        assertEquals(((TextView) editor.findViewById(Ids.slider)).getTextSize(), slider.getTextSize(), 0.01f);
    }

    @Test
    public void helpShowsOnce() {
        SettingsActivity.getSettings(context).edit().remove("edit_help_shown").commit();
        start();
        // Dismisses the first help dialog, then clears the dialog record so that a second start
        // showing nothing leaves getLatestDialog null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Draw.idle(10);
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void centeringDropsTheSavedPositionAndFormatsAreSaved() {
        EditorActivity editor = start();
        drag(editor.findViewById(Ids.dt), 40, 60);
        // The drag saved dt_x, and centering must remove it.
        assertTrue(SettingsActivity.getSettings(context).contains("dt_x"));
        Dialog dateTime = panel(editor, Ids.dt);
        dateTime.findViewById(Ids.dt_center_h).performClick();
        dateTime.findViewById(Ids.dt_center_v).performClick();
        // One click on time_format saves false, against the true default read below.
        dateTime.findViewById(Ids.time_format).performClick();

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lockScreenPage().findViewById(Ids.dt).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_VERTICAL]);
        assertFalse(SettingsActivity.getSettings(context).contains("dt_x"));
        assertFalse(SettingsActivity.getSettings(context).contains("dt_y"));
        assertFalse(SettingsActivity.getSettings(context).getBoolean("time_format", true));

        Dialog message = panel(editor, Ids.slider);
        // A vertically centered message loses its bottom alignment on the page.
        message.findViewById(Ids.msg_center_v).performClick();
        lp = (RelativeLayout.LayoutParams) lockScreenPage().findViewById(Ids.slider).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_VERTICAL]);
        assertEquals(0, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void batterySizeStaysWithin24And72() {
        EditorActivity editor = start();
        Dialog battery = panel(editor, Ids.battery);
        // Eight increments reach the 72 ceiling and eight decrements the 24 floor, both saved as
        // the float battery_size.
        press(battery, Ids.inc, 8);
        assertEquals(72f, SettingsActivity.getSettings(context).getFloat("battery_size", 0), 0f);
        press(battery, Ids.dec, 8);
        assertEquals(24f, SettingsActivity.getSettings(context).getFloat("battery_size", 0), 0f);

        // Hiding the battery hides the editor's view and disables its size buttons.
        battery.findViewById(Ids.show_battery).performClick();
        assertEquals(View.GONE, editor.getBatteryView().getVisibility());
        assertFalse(battery.findViewById(Ids.inc).isEnabled());
    }

    @Test
    public void emptyMessageIsTheDefaultOfTheUnlockMode() {
        EditorActivity editor = start();
        Dialog message = panel(editor, Ids.slider);
        ((EditText) message.findViewById(Ids.msg)).setText("");
        assertEquals("Slide to unlock", ((TextView) lockScreenPage().findViewById(Ids.slider)).getText().toString());
        GestureTest.createGesture(Draw.CIRCLE);
        SettingsActivity.getSettings(context).edit().putBoolean("enable_gesture", true).commit();
        assertEquals("Draw gesture to unlock", ((TextView) lockScreenPage().findViewById(Ids.slider)).getText().toString());
    }
}
