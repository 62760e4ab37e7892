/*
 * Sends each reported gesture to the activity's recordNewGesture, whatever its mode. On a mode
 * change it plays the error sound when a player exists. It also adds the toggle button once, and
 * only while a recovery password is stored.
 */
package gartaro.free;

import android.gesture.Gesture;
import android.net.Uri;

import gartaro.free.gesture.GestureListener;

public final class GestureRecordListener implements GestureListener {
    final GestureActivity activity;

    public GestureRecordListener(GestureActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onGesture(Gesture gesture, int mode) {
        activity.recordNewGesture();
    }

    @Override
    public final void onModeChanged(int mode) {
        if (activity.player != null) {
            // play sound
            Uri uri = SettingsSoundActivity.getErrorSoundUri(activity);
            activity.player.play(uri);
        }
        // offer the recovery password once one is set
        if (activity.toggleButton == null) {
            final String pass = SettingsActivity.getPassword(activity);
            if (pass != null)
                activity.addToggleButton();
        }
    }
}
