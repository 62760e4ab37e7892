/*
 * Sound settings screen, plus static readers for the same values. Both use the private
 * SharedPreferences file "ui", which is why onCreate points the preference manager at that name
 * before loading the XML. The getters turn the stored sound choices into URIs through
 * SoundPreference and pass null when nothing is stored.
 */
package gartaro.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import raldezo.common.utils.SoundPreference;

public class SettingsSoundActivity extends PreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the current SharedPreferences file name
        getPreferenceManager().setSharedPreferencesName("ui");

        // Load the preferences from an XML resource
        addPreferencesFromResource(XmlResources.settings_sound);

        // initViews is a hook for subclasses and runs after the preferences have been loaded.
        initViews();
    }

    protected void initViews() {
        // No-op
    }

    public static boolean isSoundEnabled(Context context) {
        final SharedPreferences sp = context.getSharedPreferences("ui", Context.MODE_PRIVATE);
        // Sound counts as enabled when the key has never been written.
        return sp.getBoolean("enable_sound", true);
    }

    public static Uri getLockSoundUri(Context context) {
        // The lock and unlock sounds use keys from string resources, while the error sound reads
        // the literal key error_sound.
        final String key = context.getString(Strings.lock_sound_key);
        final SharedPreferences sp = context.getSharedPreferences("ui", Context.MODE_PRIVATE);
        return SoundPreference.toLockSoundUri(sp.getString(key, null));
    }

    public static Uri getUnlockSoundUri(Context context) {
        final String key = context.getString(Strings.unlock_sound_key);
        final SharedPreferences sp = context.getSharedPreferences("ui", Context.MODE_PRIVATE);
        return SoundPreference.toUnlockSoundUri(sp.getString(key, null));
    }

    public static Uri getErrorSoundUri(Context context) {
        final SharedPreferences sp = context.getSharedPreferences("ui", Context.MODE_PRIVATE);
        return SoundPreference.toErrorSoundUri(sp.getString("error_sound", null));
    }

}
