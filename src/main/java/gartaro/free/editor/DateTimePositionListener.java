/*
 * Writes the moved view's left and top margins to the settings as dt_x and dt_y each time it
 * reports a move.
 */
package gartaro.free.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import gartaro.free.SettingsActivity;

final class DateTimePositionListener implements OnViewMovedListener {
	
	final EditorActivity activity;
	
	DateTimePositionListener(EditorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onMoved(View v) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
		
		SharedPreferences.Editor spe = SettingsActivity.getPrefs(activity).edit();
		spe.putInt("dt_x", lp.leftMargin);
		spe.putInt("dt_y", lp.topMargin);
		// dt_h and dt_v are removed in the same commit, so only the new margins remain stored.
		spe.remove("dt_h");
		spe.remove("dt_v");
		
		spe.commit();
	}
}
