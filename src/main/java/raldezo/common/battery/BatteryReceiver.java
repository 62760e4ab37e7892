/*
 * Passes each broadcast intent, unchanged, to the BatteryMonitor that was given at construction.
 */
package raldezo.common.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryReceiver extends BroadcastReceiver {
    /**
     * Set only by the constructor; if it is null, every onReceive throws NullPointerException.
     */
    final BatteryMonitor monitor;
    
    BatteryReceiver(BatteryMonitor monitor) {
        this.monitor = monitor;
    }
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        monitor.updateBattery(intent);
    }
}
