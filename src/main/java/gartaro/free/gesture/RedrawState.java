package gartaro.free.gesture;

import android.gesture.Gesture;

public final class RedrawState extends RecognizeState {
    
    final GestureHandler handler3;
	
	public RedrawState(GestureHandler handler, GestureListener listener) {
        super(handler, listener);
	    this.handler3 = handler;
	}

    @Override
    final void notifyGesture(Gesture gesture) {
        super.notifyGesture(gesture);
        handler3.state = new CreateState(handler3, listener);
    }

    @Override
    final int getMode() {
        return 1;
    }
}
