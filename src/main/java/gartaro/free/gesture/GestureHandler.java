/*
 * Receives finished gestures from a GestureOverlayView and passes each to the current
 * GestureState, which decides whether the gesture matches and reports to the listener. States
 * replace one another by assigning the public state field, so one of the enter methods must be
 * called before the first gesture arrives. The title and subtitle views may be missing from the
 * layout and are null-checked. The overlay is required, and the states use its context to reach
 * storage.
 */
package gartaro.free.gesture;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import gartaro.free.AnimationResources;
import gartaro.free.Ids;
import gartaro.free.SettingsActivity;

public final class GestureHandler implements GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGesturingListener {

    public GestureState state;
    TextView title;
    private TextView subtitle;
    GestureOverlayView overlay;

    public GestureHandler(View v) {
        title = (TextView) v.findViewById(Ids.title);
        subtitle = (TextView) v.findViewById(Ids.subtitle);
        overlay = (GestureOverlayView) v.findViewById(Ids.gestures_overlay);
        overlay.setGestureColor(SettingsActivity.getGestureColor(overlay.getContext()));
        overlay.addOnGesturingListener(this);
        overlay.addOnGesturePerformedListener(this);
    }

    @Override
    public void onGesturingStarted(GestureOverlayView overlay) {
        // Starting a new gesture clears the previous error message.
        showMessage("");
    }

    @Override
    public void onGesturingEnded(GestureOverlayView overlay) {
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        if (state.matches(gesture)) {
            state.notifyGesture(gesture);
        } else {
            state.notifyMode();
        }
    }

    public void enterCreateMode(GestureListener listener) {
        state = new CreateState(this, listener);
    }

    public void enterRecognizeMode(GestureListener listener) {
        state = new RecognizeState(this, listener);
    }

    void showMessage(String reason) {
        if (subtitle != null) {
            subtitle.setText(reason);
            // An empty message only clears the text; a non-empty one also plays the shake
            // animation, which CycleInterpolator(5) runs through five cycles.
            if (!reason.isEmpty()) {
                Animation animation = AnimationUtils.loadAnimation(subtitle.getContext(), AnimationResources.shake);
                animation.setInterpolator(new CycleInterpolator(5));
                subtitle.startAnimation(animation);
            }
        }
    }
}
