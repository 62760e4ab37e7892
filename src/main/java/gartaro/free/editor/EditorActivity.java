/*
 * Hosts the layout editor where the date/time block, the slider message and an optional battery
 * indicator are placed by dragging. onCreate binds the views and attaches a DragTouchListener to
 * each movable item, whose GestureListener carries the id of that item's settings dialog;
 * onCreateDialog maps those ids to the dialogs. bindClockViews and createBatteryController are
 * public and static and take only a root view, reading all styles and positions from preferences.
 * The clock controller and battery monitor are started in onResume and stopped in onPause.
 */
package gartaro.free.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.util.AndroidUtils;

import gartaro.free.Ids;
import gartaro.free.Layouts;
import gartaro.free.Menus;
import gartaro.free.SettingsActivity;

import raldezo.common.ActivitySetup;
import raldezo.common.battery.BatteryMonitor;
import raldezo.common.battery.BatteryView;
import raldezo.common.bg.BackgroundActivity;
import raldezo.common.bg.PhotoView;
import raldezo.common.utils.ClockController;

public class EditorActivity extends Activity implements View.OnClickListener {
    
    /**
     * Drives the time and date text views; started and stopped with the activity's resume and
     * pause.
     */
    ClockController clock;
    /**
     * Null when the battery was off at startup; BatteryDialog may create it later, and hiding then
     * sets its view GONE rather than clearing the field.
     */
    BatteryMonitor battery;
    
	int dragDistance = 0;
    
	@SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySetup.apply(this);
        setContentView(Layouts.editor);
        RelativeLayout v = (RelativeLayout) findViewById(Ids.root);
        clock = bindClockViews(v);
        
        // date time
        v.findViewById(Ids.dt).setOnTouchListener(
                new DragTouchListener(this, 
                        new GestureDetector(this, 
                                new GestureListener(this, 601241)), 
                        new DateTimePositionListener(this)));
        
        // slider message
        v.findViewById(Ids.slider).setOnTouchListener(
                new DragTouchListener(this, 
                        new GestureDetector(this, 
                                new GestureListener(this, 601242)), 
                        new MessagePositionListener(this)));

        // battery
        battery = createBatteryController(v);
        // createBatteryController returns null when the battery is off, so the drag listener is
        // attached only when a view exists; BatteryDialog attaches the same one if it creates the
        // view later.
        if (battery != null) { 
            battery.view.setOnTouchListener(
                    new DragTouchListener(this, 
                            new GestureDetector(this, 
                                    new GestureListener(this, 60323)), 
                            new BatteryPositionListener(this)));
        }
        
        // settings menu
        v.findViewById(Ids.settings).setOnClickListener(this);
        
        BackgroundActivity.showSavedBackground(
                (PhotoView) v.findViewById(Ids.background));
        
        // The help dialog (id 60128) opens automatically on each start until the "edit_help_shown"
        // flag is true.
        if (!SettingsActivity.getSettings(this).getBoolean("edit_help_shown", false)) {
            showDialog(60128);
        }
    }
    
    public static ClockController bindClockViews(View v) {
        Context c = v.getContext();
        TextView time = (TextView) v.findViewById(Ids.time);
        time.setTextColor(SettingsActivity.getSettings(c).getInt("time_color", Color.WHITE));
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getTimeSize(c));
        
        TextView date = (TextView) v.findViewById(Ids.date);
        date.setTextColor(SettingsActivity.getSettings(c).getInt("date_color", Color.WHITE));
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getDateSize(c));
        
        View dt = v.findViewById(Ids.dt);
        resetRightMargin(dt);
        
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) dt.getLayoutParams();
        SharedPreferences preferences = SettingsActivity.getSettings(dt.getContext());
        // x and y fall back independently: without "dt_x" the block is centred horizontally;
        // without "dt_y" it is centred vertically when a "dt_v" key exists, whatever its value,
        // and otherwise sits 80 dp from the top.
        if (preferences.contains("dt_x")) {
            p.leftMargin = preferences.getInt("dt_x", 0);
        } else {
            p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        if (preferences.contains("dt_y")) {
            p.topMargin = preferences.getInt("dt_y", 0);
        } else if (preferences.contains("dt_v")) {
            p.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            p.topMargin = (int) AndroidUtils.dpToPx(80.0F, dt.getContext());
        }
        
        TextView slider = (TextView) v.findViewById(Ids.slider);
        slider.setText(EditorPrefs.getSliderMessageOrDefault(c));
        slider.setTextColor(SettingsActivity.getSettings(c).getInt("slider_color", Color.WHITE));
        slider.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getSliderSize(c));
        resetRightMargin(slider);
        
        RelativeLayout.LayoutParams q = (RelativeLayout.LayoutParams) slider.getLayoutParams();
        if (preferences.contains("msg_x")) {
            q.leftMargin = preferences.getInt("msg_x", 0);
        } else {
            q.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        // Same rules as the date/time block with "msg_" keys, except that the last fallback pins
        // the message to the parent's bottom with an 80 dp bottom margin.
        if (preferences.contains("msg_y")) {
            q.topMargin = preferences.getInt("msg_y", 0);
        } else if (preferences.contains("msg_v")) {
            q.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            q.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            q.bottomMargin = (int) AndroidUtils.dpToPx(80.0F, slider.getContext());
        }
        
        return new ClockController(time, EditorPrefs.isTimeFormat(c),
                date, EditorPrefs.getDateFormat(c));
    }
    
    /**
     * Sets the right margin to Integer.MIN_VALUE and reapplies the params; bindClockViews calls it
     * before setting the left and top placement.
     */
    private static void resetRightMargin(View v) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        lp.rightMargin = Integer.MIN_VALUE;
        v.setLayoutParams(lp);
    }
    
    /**
     * Returns null when the saved show flag is off, which is how the rest of the activity knows no
     * battery view exists.
     */
    public static BatteryMonitor createBatteryController(RelativeLayout v) {
        return EditorPrefs.isBatteryShown(v.getContext()) ?
                createBatteryView(v) : null;
    }
    
    /**
     * Adds a padded BatteryView at child index 1 of v, so it draws above the first child and below
     * later ones, places it from saved preferences and wraps it in a monitor; callers register the
     * monitor separately.
     */
    static BatteryMonitor createBatteryView(RelativeLayout v) {
        BatteryView batteryView = new BatteryView(v.getContext());
        // 8 dp of padding on every side, converted to pixels for the screen density.
        int p = (int) AndroidUtils.dpToPx(8.0F, v.getContext());
        batteryView.setPadding(p, p, p, p);
        
        v.addView(batteryView, 1);
        RelativeLayout.LayoutParams batteryParams =
                (RelativeLayout.LayoutParams) batteryView.getLayoutParams();
        
        SharedPreferences batteryPreference = SettingsActivity.getSettings(batteryView.getContext());
        // With no saved x the view sits at the left edge, and with no saved y it is aligned to the
        // parent's bottom, which is what BatteryDialog's reset restores.
        batteryParams.leftMargin = batteryPreference.getInt("battery_x", 0);
        if (batteryPreference.contains("battery_y")) {
            batteryParams.topMargin = batteryPreference.getInt("battery_y", 0);
        } else {
            batteryParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        
        batteryView.setBatterySize(EditorPrefs.getBatterySize(batteryView.getContext()));
        
        return new BatteryMonitor(batteryView);
    }
    
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        if (view.getId() == Ids.settings) {
            // PopupMenu exists from Honeycomb on; older devices fall back to the options menu,
            // which onCreateOptionsMenu fills only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                PopupMenu menu = new PopupMenu(this, view);
                getMenuInflater().inflate(Menus.editor, menu.getMenu());
                menu.setOnMenuItemClickListener(new MenuItemListener(this));
                menu.show();
            } else {
                openOptionsMenu();
            }
        }
    }
    
    /**
     * Maps a menu item to a dialog id: 601241 date/time, 601242 slider, 60323 battery, 60128 help;
     * any other item is ignored. These are the ids onCreateDialog switches on and that each item's
     * GestureListener receives.
     */
    void showDialogForItem(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == Ids.dt) {
            showDialog(601241);
        } else if (itemId == Ids.slider) {
            showDialog(601242);
        } else if (itemId == Ids.battery) {
            showDialog(60323);
        } else if (itemId == Ids.help) {
            showDialog(60128);
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            super.onCreateOptionsMenu(menu);
            getMenuInflater().inflate(Menus.editor, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showDialogForItem(item);
        // Returns true for every item, including those showDialogForItem ignores.
        return true;
    }

    /**
     * The framework calls this the first time showDialog is used with an id and reuses the
     * returned dialog afterwards.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case 601241:
            return new DateTimeDialog(this, findViewById(Ids.dt));
        case 601242:
            return new SliderDialog(this, findViewById(Ids.slider));
        case 60128:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View v = View.inflate(this, Layouts.edit_help, null);
            ((TextView) v.findViewById(Ids.msg))
                    .setText(
                            Html.fromHtml(
                                    "<b><font color='red'>Drag to move</font></b> date, time, message, battery" +
                                    "<br/><b><font color='red'>Tap item to show</font></b> settings panel" +
                                    "<br/><b><font color='red'>Drag to move</font></b> settings panel"
                                    ));
            builder.setView(v);
            builder.setPositiveButton("OK, got it", new HelpDismissListener(this));
            return builder.create();
        case 60323:
            // getBatteryView is null when the battery is hidden; BatteryDialog repoints its anchor
            // once the view is created.
            return new BatteryDialog(this, getBatteryView());
        default:
            return null;
        }
    }
    
    @Override
    protected void onResume() {
        clock.start();
        // Only a visible battery is registered; hiding it through BatteryDialog unregisters it
        // there, so register and unregister calls stay paired across pause and resume.
        if (isBatteryVisible()) {
            battery.register();
        }
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        clock.stop();
        if (isBatteryVisible()) {
            battery.unregister();
        }
    }

    /**
     * True only when a monitor exists and its view is VISIBLE; a hidden view is GONE.
     */
    private boolean isBatteryVisible() {
        return battery != null && battery.view.getVisibility() == View.VISIBLE;
    }

    public final BatteryView getBatteryView() {
        return battery != null ? battery.view : null;
    }
    
}
