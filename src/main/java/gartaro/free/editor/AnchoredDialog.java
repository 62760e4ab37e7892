/*
 * Base for untitled, non-dimming dialogs tied to an on-screen anchor view. The constructor stores
 * the anchor and registers the dialog as its own show and dismiss listener. onCreate asks the
 * subclass for its content through createView, makes that content drag the window, and stretches
 * the window to full width. onShow highlights the anchor and places the window above or below it,
 * and onDismiss sets the anchor's background back to transparent.
 */
package gartaro.free.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import gartaro.free.DrawableResources;
import raldezo.common.utils.PrefUtils;

public abstract class AnchoredDialog extends Dialog implements DialogInterface.OnDismissListener,
                                                               DialogInterface.OnShowListener {

	/**
	 * May be null: setHighlight ignores a null view, and onShow then skips positioning.
	 */
	View anchor;

	public AnchoredDialog(Context context, View anchor) {
		super(context);
		// Must run before any content is set, which is why it is in the constructor and not in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setCanceledOnTouchOutside(true);
		setOnShowListener(this);
		setOnDismissListener(this);

		this.anchor = anchor;
	}
	
	protected abstract View createView();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = createView();
		view.setOnTouchListener(new WindowDragListener(this));
		setContentView(view);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
	}
	
    @Override
	public void onShow(DialogInterface dialog) {
		setHighlight(anchor, true);
		
		if (anchor != null) {
			getWindow().setGravity(Gravity.TOP);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			
			// Place the dialog below the anchor if there is more room there, otherwise above it
			View parent = (View) anchor.getParent();
			// Compares the space below the anchor with the space above it, both in the parent's
			// coordinates. Example: parent 1000 high, anchor top 300 and bottom 400: 600 below ≥
			// 300 above, so y = 400. With top 700 and bottom 800: 200 < 700, so y = 700 minus the
			// dialog's own height, which is laid out by the time onShow runs.
			if (parent.getHeight() - anchor.getBottom() >= anchor.getTop())
				lp.y = anchor.getBottom();
			else
				lp.y = anchor.getTop() - getWindow().getDecorView().getHeight();
			
			// On KitKat and later the status bar height is always subtracted. On Jelly Bean up to
			// KitKat it is subtracted only when the "show_status_bar" preference is off.
			if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT || 
					Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT && !PrefUtils
				.getBoolean(getContext(), "show_status_bar", true)) 
			{
				lp.y -= getStatusBarHeight(getContext().getResources());
			}
				
			getWindow().setAttributes(lp);
		}
	}

	public static void setHighlight(View view, boolean highlighted) {
		if (view != null) {
			if (highlighted)
				view.setBackgroundResource(DrawableResources.highlight);
			else
				view.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		setHighlight(anchor, false);
	}
	
	/**
	 * Looks the platform dimension up by name and returns 0 when the identifier is not found.
	 */
	public static int getStatusBarHeight(Resources r) {
		int statusBarHeight = 0;
		int resourceId = r.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0)
			statusBarHeight = r.getDimensionPixelSize(resourceId);
		return statusBarHeight;
	}
}
