/*
 * Keeps a screen-off receiver registered for the service's lifetime; on screen off it creates and
 * shows the locker if none is shown, or else forwards the event to the shown one. The locker lives
 * in a static field shared by show and unlock, so show creates no second locker while one is
 * recorded. A start command can show a preview, and the service stops itself when the
 * enable_locker setting is off.
 */
package raldezo.common;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import raldezo.common.utils.PrefUtils;

// while enabled, shows the locker when the screen turns off; at once with the extra "preview"
public class LockerService extends Service {
    private static LockerBase locker;

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (locker == null)
                show(LockerService.this);
            else
                locker.onScreenOff();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A preview shows even when the locker is disabled, because the stop check comes after it.
        if (intent != null && intent.getBooleanExtra("preview", false))
            show(this);
        if (!PrefUtils.getBoolean(this, "enable_locker", false))
            stopSelf();
        // START_STICKY lets the system restart the service after it is killed, and then intent can
        // be null, as checked above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // creates the app's locker class, named by a string resource
    private static void show(Context context) {
        if (locker != null)
            return;
        LockerBase created;
        try {
            created = (LockerBase) Class.forName(context.getString(Strings.locker))
                    .getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The field is set only after show returns, so a throwing show leaves no locker recorded.
        created.show();
        locker = created;
    }

    // removes the shown locker
    public static void unlock(Context context) {
        LockerBase shown = locker;
        if (shown != null) {
            // The field is cleared before remove, so a repeated unlock call finds nothing and does
            // nothing.
            locker = null;
            shown.remove();
        }
    }
}
