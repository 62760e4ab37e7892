/*
 * Touch handler that lets a view inside a RelativeLayout be dragged by changing its margins. Every
 * event goes to the gesture detector first. The running movement total is kept in
 * activity.dragDistance, which GestureListener reads to tell a tap from a drag. Once the total
 * reaches 10 pixels, the view is freed from centering and bottom rules, highlighted and moved with
 * the finger. On release the callback is told that it moved.
 */
package gartaro.free.editor;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class DragTouchListener implements View.OnTouchListener {
	
	final EditorActivity activity;
	
	private GestureDetector gestureDetector;
	/**
	 * Raw screen coordinates from the previous event, set at the end of every call, so each MOVE
	 * adds only the step since the last event.
	 */
	private int lastX, lastY;
	private OnViewMovedListener callback;
	private boolean dragging;

	public DragTouchListener(EditorActivity activity, GestureDetector gestureDetector, OnViewMovedListener callback) {
		this.activity = activity;
		this.gestureDetector = gestureDetector;
		this.callback = callback;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		
		int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        
        switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.dragDistance = 0;
			dragging = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging){
				AnchoredDialog.setHighlight(v, false);
				callback.onMoved(v);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Sums the x and y steps. A move from (100,100) to (106,105) adds 11, which passes the
			// threshold of 10 and starts a drag. The total keeps growing after that.
			activity.dragDistance += Math.abs(rawX - lastX) + Math.abs(rawY - lastY);
			if (dragging) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                lp.leftMargin += rawX - lastX;
                lp.topMargin += rawY - lastY;
                v.setLayoutParams(lp);
            }
            else if (activity.dragDistance >= 10) { 
	            dragging = true;
	            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) 
	            		v.getLayoutParams();
	            int[] rules = lp.getRules();
	            // Centering or bottom rules would override the margins. So the view's current
	            // offset inside its parent becomes the left and top margins, and it stays where it
	            // is once the rules are cleared. Example: view at screen (300,500) and parent at
	            // (0,80) give margins 300 and 420.
	            if (rules[RelativeLayout.CENTER_HORIZONTAL] != 0 || 
	            		rules[RelativeLayout.CENTER_VERTICAL] != 0 ||
	            		rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0)
	            {
	            	int[] iLoc = new int[2];
	            	v.getLocationOnScreen(iLoc);
	            	int[] rLoc  = new int[2];
	            	((View) v.getParent()).getLocationOnScreen(rLoc);
	            	int[] loc = new int[] { iLoc[0] - rLoc[0], iLoc[1] - rLoc[1] };
	            	lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
	            	lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
	            	lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
	            	lp.bottomMargin = 0;
	            	lp.leftMargin = loc[0];
	            	lp.topMargin = loc[1];
	            	v.setLayoutParams(lp);
	            }
	            AnchoredDialog.setHighlight(v, true);
            }
			break;
		}
        
        lastX = rawX;
        lastY = rawY;
        
		// Consumes every event so this view keeps getting the MOVE and UP of the gesture.
		return true;
	}
}
