/*
 * Gesture callbacks that open the activity's dialog for dialogId on a double tap. A confirmed
 * single tap also opens it if it was short and moved less than 10 pixels, the same threshold
 * DragTouchListener uses to start a drag.
 */
package gartaro.free.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {

	final EditorActivity activity;
	private final int dialogId;
	
	public GestureListener(EditorActivity activity, int dialogId) {
		super();

		this.activity = activity;
		this.dialogId = dialogId;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		if (e.getEventTime() - e.getDownTime() < ViewConfiguration.getTapTimeout()) {
			if (activity.dragDistance < 10)
				activity.showDialog(dialogId);
		}
		return true;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		activity.showDialog(dialogId);
		return true;
	}
}
