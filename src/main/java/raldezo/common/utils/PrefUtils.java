/*
 * Reads a boolean from the private "ui" preferences file, giving defValue when the key is missing.
 */
package raldezo.common.utils;

import android.content.Context;

public final class PrefUtils {

    // the app's settings
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("ui", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
