/*
 * Drags the dialog window vertically by adding each move event's change in raw screen Y to the
 * window's y offset.
 */
package gartaro.free.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class WindowDragListener implements View.OnTouchListener {
	
	private int lastY;
	final AnchoredDialog dialog;
	
	WindowDragListener(AnchoredDialog dialog) {
		this.dialog = dialog;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		int eventRawY = (int) event.getRawY();
		
		switch (event.getAction()){
        case MotionEvent.ACTION_MOVE:
        	WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        	lp.y = lp.y + (eventRawY - lastY);
            dialog.getWindow().setAttributes(lp);
            break;
        default:
        	break;
        }
		
		// Updated on every event, including ACTION_DOWN, so a move from 300 to 340 shifts the
		// window 40 pixels.
		lastY = eventRawY;
		return true;
	}
}
