/*
 * Accepts a drawing only when it matches a given library and stroke count, and reports mode 2 to
 * the listener. The short constructor uses the saved gesture from GestureStore, while CreateState
 * passes the temp library and the new gesture's stroke count. A failure keeps the state unchanged
 * and shows a retry message.
 */
package gartaro.free.gesture;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

// draw current gesture
class RecognizeState extends GestureState {

    private GestureLibrary library;
    private int strokeCount;

	public RecognizeState(GestureHandler handler, GestureListener listener) {
        this(handler, listener,
                GestureStore.getLibrary(handler.overlay.getContext()),
                GestureStore.getStrokeCount(handler.overlay.getContext()),
                "Draw current gesture");
    }
	
	public RecognizeState(GestureHandler handler,
	        GestureListener listener,
	        GestureLibrary library,
	        int strokeCount,
	        String msg) {
	    super(handler, listener);
	    if (handler.title != null) {
	        handler.title.setText(msg);
	    }
	    this.library = library;
	    this.strokeCount = strokeCount;
	}

    @Override
    final boolean matches(Gesture gesture) {
        return GestureStore.recognizeMatch(
                library,
                strokeCount, gesture);
    }

    @Override
    void notifyGesture(Gesture gesture) {
        super.notifyGesture(gesture);
        // A successful match clears any earlier error message.
        handler.showMessage("");
    }

    @Override
    final void notifyMode() {
        super.notifyMode();
        handler.showMessage("Wrong gesture, please try again");
    }

    @Override
    int getMode() {
        return 2;
    }
}
