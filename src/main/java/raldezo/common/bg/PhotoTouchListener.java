/*
 * Turns drags on a PhotoView into pan steps along the axis its pan state overflows on. Each move
 * stores the distance since the previous event and redraws the view. Every touch is also fed to
 * the gesture detector, but only while a bitmap is shown, and panning only while pan state exists.
 */
package raldezo.common.bg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class PhotoTouchListener implements View.OnTouchListener {

    private final GestureDetector detector;
    final PhotoView view;

    private float lastPosition;

    PhotoTouchListener(PhotoView view, GestureDetector.SimpleOnGestureListener gestureListener) {
        this.view = view;

        final Context context = this.view.getContext();
        detector = new GestureDetector(context, gestureListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        // With no bitmap the touch is still consumed but has no effect.
        if (this.view.bitmap != null) {

            this.detector.onTouchEvent(event);

            if (this.view.panState != null) {

                switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // Remembers where the drag starts, on the pan axis only, so the first move has
                    // a reference point.
                    this.lastPosition = this.view.panState.horizontal
                        ? event.getRawX()
                        : event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    final float position = this.view.panState.horizontal
                        ? event.getRawX()
                        : event.getRawY();
                    // Holds a per-event step, not a running total: moving from 300 to 312 stores
                    // 12, then lastPosition becomes 312.
                    this.view.panState.dragDelta = position - this.lastPosition;
                    this.lastPosition = position;
                    this.view.invalidate();
                    break;
                }

            }
        }

        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

}
