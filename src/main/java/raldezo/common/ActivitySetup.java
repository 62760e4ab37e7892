/*
 * Prepares an activity's window with no title bar. From KitKat on, the status bar is translucent;
 * below that, the window goes full screen when show_status_bar is false (default true).
 */
package raldezo.common;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import raldezo.common.utils.PrefUtils;

public final class ActivitySetup {

    // call before setContentView
    public static void apply(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (!PrefUtils.getBoolean(activity, "show_status_bar", true)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
