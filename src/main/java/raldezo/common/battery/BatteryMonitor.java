/*
 * Feeds the system battery state into a BatteryView. register reads the current sticky battery
 * broadcast once to fill the view immediately, then registers a receiver for battery and power
 * changes. updateBattery turns an intent into a charge fraction and a charging flag on the view.
 * Both register and unregister use the view's context.
 */
package raldezo.common.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class BatteryMonitor {
    public BatteryView view;
    private BroadcastReceiver receiver;

    public BatteryMonitor(BatteryView view) {
        this.view = view;
    }

    public final void register() {
        // Dropping any earlier registration first keeps repeated register calls from stacking
        // duplicate receivers.
        unregister();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // get initial battery state
        updateBattery(view.getContext().registerReceiver(null, filter));
        // register again and start listening for changes
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.setPriority(999);
        
        if (receiver == null) {
            receiver = new BatteryReceiver(this);
        }
        view.getContext().registerReceiver(receiver, filter);
    }
    
    final void updateBattery(Intent intent) {
        // Level and scale both default to -1, so a missing extra returns early and leaves the view
        // unchanged. Example: level 45 with scale 100 gives 0.45.
        float level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        if (level < 0) {
            return;
        }
        float scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (scale < 0) {
            return;
        }
        float percent = level / scale;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full status counts as charging, so the bolt stays drawn at full.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;

        // The field is written directly and invalidate is called once after both changes, since
        // applyCharging does not redraw.
        view.percent = percent;
        view.applyCharging(charging);
        view.invalidate();
    }

    public final void unregister() {
        Context context = view.getContext();
        // The receiver object is kept after unregistering, so the next register call reuses it.
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // receiver was not registered
            }
        }
    }
}
