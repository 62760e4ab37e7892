/*
 * Callback for gesture states: a matched gesture or a rejected attempt, each with the state's
 * mode.
 */
package gartaro.free.gesture;

import android.gesture.Gesture;

public interface GestureListener {
    void onModeChanged(int mode);
    void onGesture(Gesture gesture, int mode);
}
