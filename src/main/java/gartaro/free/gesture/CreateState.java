/*
 * First step of making a new gesture, reporting mode 0. It loads a freshly seeded temp library and
 * rejects drawings that library recognises with a straight-line message. On success it stores the
 * drawing in the temp library and hands over to a RecognizeState that asks for the drawing to be
 * redrawn.
 */
package gartaro.free.gesture;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

final class CreateState extends GestureState {

    private GestureLibrary library;

    public CreateState(GestureHandler handler, GestureListener listener) {
        super(handler, listener);
        if (handler.title != null) {
            handler.title.setText("Create new gesture");
        }
        handler.showMessage("");
        library = GestureStore.loadTempLibrary(handler.overlay.getContext());
    }

    @Override
    final boolean matches(Gesture gesture) {
        return !GestureStore.isRecognized(library, gesture);
    }
    

    @Override
    final void notifyGesture(Gesture gesture) {
        super.notifyGesture(gesture);
        GestureStore.addGesture(library, gesture);
        // The redraw must match this drawing in the temp library and have the same stroke count.
        handler.state = new RecognizeState(handler, listener,
                library, gesture.getStrokesCount(), "Redraw new gesture");
    }

    @Override
    final void notifyMode() {
        super.notifyMode();
        handler.showMessage("Straight line cannot be gesture");
    }

    @Override
    final int getMode() {
        return 0;
    }
    
}
