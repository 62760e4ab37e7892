package gartaro.free.editor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class RepeatTouchListener implements View.OnTouchListener {
    Handler handler;
    Runnable repeatRunnable;
    boolean longClicked;
    View v;

    public RepeatTouchListener() {
		handler = new Handler();
		repeatRunnable = new RepeatRunnable(this);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // long click: keep stepping until the button is released
            handler.postDelayed(repeatRunnable, ViewConfiguration.getLongPressTimeout());
            v = view;
            onPress(view);
            view.setPressed(true);
            longClicked = false;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL: /* in case our touch controls are interrupted, do the same as when the button is released */
            // normal click: do only once
        	handler.removeCallbacks(repeatRunnable);
        	if (!longClicked) {
        		onStep(this.v);
        	}
        	onRelease(v);
        	view.setPressed(false);
            break;
        }
        return true;
    }
    
    protected abstract void onPress(View view);
    protected abstract void onStep(View view);
	protected abstract void onRelease(View view);
}
