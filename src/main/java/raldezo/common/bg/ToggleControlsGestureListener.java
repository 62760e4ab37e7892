/*
 * Shows or hides the activity's controls on a confirmed single tap, so taps that turn into a
 * double tap do not toggle them.
 */
package raldezo.common.bg;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import raldezo.common.Ids;

final class ToggleControlsGestureListener extends GestureDetector.SimpleOnGestureListener {

    final BackgroundActivity activity;

    ToggleControlsGestureListener(BackgroundActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // The controls are the parent of the set-background button. They switch between VISIBLE
        // and GONE, so hidden controls take no layout space.
        final View controls = (View) this.activity.findViewById(Ids.set_background)
            .getParent();
        if (controls.getVisibility() == View.VISIBLE) {
            controls.setVisibility(View.GONE);
        } else {
            controls.setVisibility(View.VISIBLE);
        }

        return true;
    }

}
