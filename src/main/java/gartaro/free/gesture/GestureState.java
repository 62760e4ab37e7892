/*
 * Base of the gesture states: GestureHandler calls matches, then notifyGesture on success or
 * notifyMode on failure, and both report to the listener with the subclass's getMode value.
 */
package gartaro.free.gesture;

import android.gesture.Gesture;

public abstract class GestureState {
    
    final GestureHandler handler;
    protected GestureListener listener;
   
    public GestureState(GestureHandler handler, GestureListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    abstract boolean matches(Gesture gesture);

    void notifyGesture(Gesture gesture) {
        listener.onGesture(gesture, getMode());
    }
    
    void notifyMode() {
        listener.onModeChanged(getMode());
    }
    
    abstract int getMode();
    
}
