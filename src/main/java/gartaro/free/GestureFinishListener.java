/*
 * Finishes the gesture screen with RESULT_OK as soon as any gesture is reported, whatever its
 * mode. It plays the error sound on each mode change when the activity has a player.
 */
package gartaro.free;

import android.app.Activity;
import android.gesture.Gesture;
import android.net.Uri;

import gartaro.free.gesture.GestureListener;

public final class GestureFinishListener implements GestureListener {
    final GestureActivity activity;

    public GestureFinishListener(GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGesture(Gesture gesture, int mode) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onModeChanged(int mode) {
        if (activity.player != null) {
            // play sound
            Uri uri = SettingsSoundActivity.getErrorSoundUri(activity);
            activity.player.play(uri);
        }
    }
}
