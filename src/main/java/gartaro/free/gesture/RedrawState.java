/*
 * Checks the saved gesture as RecognizeState does but reports mode 1, and after a match switches
 * the handler into CreateState so a new gesture can be drawn.
 */
package gartaro.free.gesture;

import android.gesture.Gesture;

public final class RedrawState extends RecognizeState {
    
	public RedrawState(GestureHandler handler, GestureListener listener) {
        super(handler, listener);
	}

    @Override
    final void notifyGesture(Gesture gesture) {
        super.notifyGesture(gesture);
        handler.state = new CreateState(handler, listener);
    }

    @Override
    final int getMode() {
        return 1;
    }
}
