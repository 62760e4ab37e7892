/*
 * Settings screen backed by the private SharedPreferences file "ui", which the static helpers
 * below also read and write for the rest of the app. Toggling enable_locker starts or stops
 * LockerService. Toggling enable_gesture is accepted only when the switch already matches whether
 * a gesture exists; otherwise the user is sent to create one, or to GestureActivity in reset state
 * 3, using request code 512011. On return, a created gesture turns the flag on, and updateViews
 * re-reads the checkbox and the password title. Subclasses supply the banner and the sound
 * settings screen.
 */
package gartaro.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import gartaro.free.gesture.GestureStore;
import net.margaritov.preference.colorpicker.ColorPickerDialog;
import net.margaritov.preference.colorpicker.OnColorChangedListener;
import raldezo.common.LockerService;

public abstract class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, OnColorChangedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the current SharedPreferences file name
        getPreferenceManager().setSharedPreferencesName("ui");

        // Load the preferences from an XML resource
        addPreferencesFromResource(XmlResources.settings);
        // Only these two keys get the change listener; the other rows are handled by clicks in
        // onPreferenceTreeClick.
        findPreference("enable_locker").setOnPreferenceChangeListener(this);
        findPreference("enable_gesture").setOnPreferenceChangeListener(this);
        updateViews();

        loadBanner();
    }

    protected abstract void loadBanner();

    protected abstract void openSoundSettings();

    private void updateViews() {
        ((CheckBoxPreference) findPreference("enable_gesture")).setChecked(isGestureMode(this));
        findPreference("password").setTitle(getPassword(this) == null ? Strings.add_password : Strings.change_password);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast assumes both listened keys hold Boolean values.
        final boolean enable = (Boolean) newValue;
        if (preference.getKey().equals("enable_locker")) {
            Intent service = new Intent(this, LockerService.class);
            if (enable)
                startService(service);
            else
                stopService(service);
            // Returning true lets the preference store the new value.
            return true;
        }
        // gesture unlock: on needs a gesture, off with a gesture needs it drawn first
        if (enable == hasGesture(this))
            return true;
        // Reaching here means the switch and the stored gesture disagree. Turning on without a
        // gesture offers to create one; turning off with a gesture opens reset state 3, whose
        // success clears both the gesture and the flag.
        if (enable)
            ask("Gesture unlock needs a gesture. Create one now?", new SettingsGestureClickListener(this));
        else
            startGestureActivity(3);
        // Returning false keeps the old checkbox value; the flag changes later through
        // GestureActivity and onActivityResult.
        return false;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
        // Keys not listed below fall through to the default handling at the end.
        final String key = preference.getKey();
        if ("preview".equals(key)) {
            startService(new Intent(this, LockerService.class).putExtra("preview", true));
        } else if ("change_gesture".equals(key)) {
            // Uses change state 1 when a gesture is stored and create state 0 otherwise.
            startGestureActivity(hasGesture(this) ? 1 : 0);
        } else if ("password".equals(key)) {
            // Without a password, a dialog explains the recovery password first. With one, the
            // same listener runs directly as if OK had been pressed, with a null dialog.
            if (getPassword(this) == null)
                ask("A recovery password unlocks the screen when the gesture is forgotten. Add one now?",
                        new SettingsPasswordClickListener(this));
            else
                new SettingsPasswordClickListener(this).onClick(null, DialogInterface.BUTTON_POSITIVE);
        } else if ("gesture_color".equals(key)) {
            ColorPickerDialog picker = new ColorPickerDialog(this, getGestureColor(this), getString(Strings.gesture_color));
            // The picked color arrives in onColorChanged below.
            picker.listener = this;
            picker.show();
        } else if ("sound_settings".equals(key)) {
            openSoundSettings();
        }
        return super.onPreferenceTreeClick(screen, preference);
    }

    private void ask(String question, DialogInterface.OnClickListener yes) {
        new AlertDialog.Builder(this).setMessage(question).setPositiveButton(android.R.string.ok, yes)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    private void startGestureActivity(int state) {
        Intent intent = new Intent(this, GestureActivity.class);
        intent.putExtra("extra.GESTURE_STATE", state);
        // 512011 is the only request code that onActivityResult acts on.
        startActivityForResult(intent, 512011);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reset from GestureActivity returns RESULT_OK with no data, so the check below leaves
        // the flag alone. Only a result whose extra carries state 0 sets it.
        super.onActivityResult(requestCode, resultCode, data);
        // a gesture created turns gesture unlock on
        if (requestCode == 512011 && resultCode == RESULT_OK && data != null
                && data.getIntExtra("extra.GESTURE_STATE", -1) == 0)
            getSettings(this).edit().putBoolean("enable_gesture", true).commit();
        // Runs on every result, cancelled ones included, so the views always re-read the settings
        // after a returning activity.
        updateViews();
    }

    // color picker listener: the gesture color
    @Override
    public void onColorChanged(int color) {
        getSettings(this).edit().putInt("gesture_color", color).commit();
    }

    /**
     * Every getter and saver in this class goes through this MODE_PRIVATE file, the same one the
     * preference screen uses.
     */
    public static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences("ui", Context.MODE_PRIVATE);
    }

    /**
     * Same file as getSettings; SliderDialog reaches the settings through this name.
     */
    public static SharedPreferences getPrefs(Context context) {
        return getSettings(context);
    }

    // gesture unlock is on only once a gesture exists
    public static boolean isGestureMode(Context context) {
        // Example: enable_gesture is true but the library has no entry named "gesture", so the
        // result is false.
        return getSettings(context).getBoolean("enable_gesture", false) && hasGesture(context);
    }

    public static boolean isGestureVisible(Context context) {
        return getSettings(context).getBoolean("show_gesture", true);
    }

    public static boolean isIconSwitchEnabled(Context context) {
        return getSettings(context).getBoolean("keypad_icon", true);
    }

    public static int getGestureColor(Context context) {
        // Without a saved color, the default_gesture_color resource is used.
        return getSettings(context).getInt("gesture_color",
                context.getResources().getColor(ColorResources.default_gesture_color));
    }

    public static boolean hasGesture(Context context) {
        return GestureStore.getLibrary(context).getGestureEntries().contains("gesture");
    }

    public static void saveGesture(Context context, Gesture gesture) {
        GestureStore.saveGesture(context, gesture);
    }

    public static String getPassword(Context context) {
        // Null means no password is set; updateViews and onPreferenceTreeClick test for null.
        return getSettings(context).getString("password", null);
    }

    public static void savePassword(Context context, String password) {
        getSettings(context).edit().putString("password", password).commit();
    }

    public static void savePasswordLength(int length, Context context) {
        getSettings(context).edit().putInt("password_length", length).commit();
    }
}
