/*
 * Static helpers over the shared preferences from SettingsActivity.getPrefs. They are getters for
 * editor settings with fallback values, writers that each commit a single key, and a layout
 * helper. The size getters share readSize, which treats a missing or negative stored float as
 * unset and falls back to an integer resource.
 */
package gartaro.free.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import gartaro.free.IntegerResources;
import gartaro.free.SettingsActivity;
import gartaro.free.Strings;

final class EditorPrefs {
	
	// Date and time
	
	public static boolean isTimeFormat(Context context) {
		return SettingsActivity.getPrefs(context).getBoolean("time_format", true);
	}
	
	public static float getTimeSize(Context context) {
		return readSize(context, "time_size", IntegerResources.default_time_size);
	}

	/**
	 * -1 marks an unset value. A stored 0 is returned as it is, while any negative value gives the
	 * resource default: a resource value of 40 gives 40.0f.
	 */
	private static float readSize(Context context, String key, int resId) {
		float size = SettingsActivity.getPrefs(context).getFloat(key, -1);
		if (size < 0)
			size = context.getResources().getInteger(resId);
		return size;
	}
	
	/**
	 * Keeps the size positive. 5.0 becomes 4.0, but 1.0 or 0.5 is returned unchanged because the
	 * result would not be above zero.
	 */
	public static float decrementSize(float size) {
		float newSize = size - 1;
		if (newSize > 0)
			size = newSize;
		return size;
	}
	
	/**
	 * Returns a spinner index as a string. The default "0" selects the first date format.
	 */
	public static String getDateFormat(Context context) {
		return SettingsActivity.getPrefs(context).getString("date_format2", "0");
	}
	
	public static float getDateSize(Context context) {
		return readSize(context, "date_size", IntegerResources.default_date_size);
	}
	
	// Slider
	
	public static String getSliderMessageOrDefault(Context context) {
		String message = getSliderMessage(context);
		// A null or an empty message both fall back. The default text depends on whether gesture
		// mode is on.
		if (message == null || message.isEmpty()) {
			return context.getString(SettingsActivity.isGestureMode(context) ? 
									 Strings.default_slider_message_gesture : 
									 Strings.default_slider_message_slide);
		}
		return message;
	}
	
	public static String getSliderMessage(Context context) {
		return SettingsActivity.getPrefs(context).getString("slider_message", null);
	}
	
	public static float getSliderSize(Context context) {
		return readSize(context, "slider_size", IntegerResources.default_slider_size);
	}
	
	// Battery
	
	public static boolean isBatteryShown(Context context) {
		return SettingsActivity.getPrefs(context).getBoolean("show_battery", true);
	}
	
	public static float getBatterySize(Context context) {
		return readSize(context, "battery_size", IntegerResources.default_battery_size);
	}
	
	// Layout helper and shared prefs writers
	
	static void centerVertically(View v) {
		RelativeLayout.LayoutParams lp =
	    		(RelativeLayout.LayoutParams) v.getLayoutParams();
	    // Clears ALIGN_PARENT_BOTTOM while adding vertical centering, so both vertical rules never
	    // apply together. The margins are left as they are.
	    lp.addRule (RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
	    lp.addRule (RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
	    v.setLayoutParams (lp);
	}
	
	static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences.Editor spe = SettingsActivity.getPrefs(context).edit();
		spe.putBoolean(key, value);
		// commit writes synchronously on the calling thread, so the value is on disk when this
		// returns.
		spe.commit();
	}
	
	static void putInt(Context context, String key, int value) {
		SharedPreferences.Editor spe = SettingsActivity.getPrefs(context).edit();
		spe.putInt(key, value);
		spe.commit();
	}

	static void putFloat(Context context, String key, float value) {
		SharedPreferences.Editor spe = SettingsActivity.getPrefs(context).edit();
		spe.putFloat(key, value);
		spe.commit();
	}
	
	static void putString(Context context, String key, String value) {
		SharedPreferences.Editor spe = SettingsActivity.getPrefs(context).edit();
		spe.putString(key, value);
		spe.commit();
	}
}
