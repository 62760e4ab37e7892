/*
 * Shows the time and date, and between start and stop it listens for minute ticks and time or time
 * zone changes, redrawing on each broadcast. The format setters redraw at once. stop unregisters
 * only after a start, so calling it without one does nothing.
 */
package raldezo.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

// shows the time and date, following the minute ticks while started
public final class ClockController extends BroadcastReceiver {
    private final TextView time;
    private final TextView date;
    private boolean is24h;
    private String dateFormat;
    private boolean started;

    public ClockController(TextView time, boolean is24h, TextView date, String dateFormat) {
        this.time = time;
        this.is24h = is24h;
        this.date = date;
        this.dateFormat = dateFormat;
    }

    public void start() {
        // Drawing first shows the current time without waiting for the next minute tick.
        update();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        time.getContext().registerReceiver(this, filter);
        started = true;
    }

    public void stop() {
        if (started) {
            time.getContext().unregisterReceiver(this);
            started = false;
        }
    }

    public void setTimeFormat(boolean is24h) {
        this.is24h = is24h;
        update();
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        update();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        update();
    }

    private void update() {
        Date now = new Date();
        // h:mm gives 12-hour time without AM or PM, e.g. 13:05 shows as 1:05.
        time.setText(new SimpleDateFormat(is24h ? "HH:mm" : "h:mm").format(now));
        // dateFormat holds an index as text; an index past the list falls back to the first
        // pattern, e.g. "9" with seven formats gives "EEEE, MMMM d".
        int index = Integer.parseInt(dateFormat);
        String pattern = DateUtils.FORMATS[index < DateUtils.FORMATS.length ? index : 0];
        date.setText(new SimpleDateFormat(pattern, time.getResources().getConfiguration().locale).format(now));
    }
}
