/*
 * Handles gesture events on the gesture screen, and what it does depends on the mode that comes
 * with each gesture. It can save the gesture and finish the activity with its gesture state as the
 * result. It can remove the recovery toggle button. It can add a small preview of the new gesture
 * with a delete icon beside it. It reads and writes several fields of the GestureActivity it was
 * given: gestureState, toggleButton, gesturePreview, deleteButton and player. On a mode change it
 * plays the error sound when a player exists, and on mode 1 it adds the toggle button if a
 * password is stored.
 */
package gartaro.free;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.util.AndroidUtils;

import gartaro.free.gesture.GestureListener;

final class GestureEditListener implements GestureListener {
    final GestureActivity activity;

    GestureEditListener(GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGesture(Gesture gesture, int mode) {
        // Mode 2 is the only branch that saves anything; the result intent carries the activity's
        // current gestureState under extra.GESTURE_STATE.
        if (mode == 2) {
            SettingsActivity.saveGesture(activity, gesture);
            Intent intent = new Intent();
            intent.putExtra("extra.GESTURE_STATE", activity.gestureState);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }  else if (mode == 1 && activity.toggleButton != null) {
            activity.removeToggleButton();
        } else if (mode == 0) {
            // Create the new gesture preview
            RelativeLayout root = (RelativeLayout) activity.findViewById(Ids.fits_system_windows);
            // A 48dp square in pixels is used for the preview view, the delete icon and the bitmap
            // size, and the bitmap is drawn with an 8dp inset in the configured gesture colour.
            final int sides = (int) AndroidUtils.dpToPx(48f, activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sides, sides);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            activity.gesturePreview = new ImageView(activity);
            // The preview id must be set before the delete icon's layout rules point at it,
            // because RIGHT_OF and ALIGN_TOP find their anchor by id.
            activity.gesturePreview.setId(Ids.new_gesture_preview);
            activity.gesturePreview.setImageBitmap(gesture.toBitmap(sides, sides, (int) AndroidUtils.dpToPx(8f, activity),
                    SettingsActivity.getGestureColor(activity)));
            root.addView(activity.gesturePreview, params);
            // Create the delete icon
            params = new RelativeLayout.LayoutParams(sides, sides);
            params.addRule(RelativeLayout.RIGHT_OF, Ids.new_gesture_preview);
            params.addRule(RelativeLayout.ALIGN_TOP, Ids.new_gesture_preview);
            activity.deleteButton = new ImageView(activity);
            activity.deleteButton.setImageResource(DrawableResources.delete);
            // Clicks on the delete icon go to the activity's own click handler.
            activity.deleteButton.setOnClickListener(activity);
            root.addView(activity.deleteButton, params);
        }
    }
    
    @Override
    public final void onModeChanged(int mode) {
        if (activity.player != null) {
            // play sound
            Uri uri = SettingsSoundActivity.getErrorSoundUri(activity);
            activity.player.play(uri);
        }
        
        // The toggle is added at most once, and only while a recovery password is stored
        // (non-null).
        if (mode == 1 && activity.toggleButton == null) {
            final String pass = SettingsActivity.getPassword(activity);
            if (pass != null)
                activity.addToggleButton();
        }
    }
}
