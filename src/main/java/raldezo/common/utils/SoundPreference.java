/*
 * Turns a saved sound setting into a playable Uri for the lock, unlock and error sounds, each with
 * its own default file among the system sounds.
 */
package raldezo.common.utils;

import android.content.Context;
import android.net.Uri;
import android.preference.RingtonePreference;
import android.util.AttributeSet;

// picks a sound; "" saved = silent, nothing saved = the default sound
public class SoundPreference extends RingtonePreference {

    public SoundPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Uri toLockSoundUri(String saved) {
        return toUri(saved, "Lock.ogg");
    }

    public static Uri toUnlockSoundUri(String saved) {
        return toUri(saved, "Unlock.ogg");
    }

    public static Uri toErrorSoundUri(String saved) {
        return toUri(saved, "KeypressInvalid.ogg");
    }

    private static Uri toUri(String saved, String defaultSound) {
        // null, meaning nothing saved, maps to the default file in the system UI sounds folder,
        // e.g. Lock.ogg; an empty string means silent and gives null.
        if (saved == null)
            return Uri.parse("file:///system/media/audio/ui/" + defaultSound);
        return saved.isEmpty() ? null : Uri.parse(saved);
    }
}
