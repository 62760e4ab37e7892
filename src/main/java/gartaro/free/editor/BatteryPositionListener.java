/*
 * Writes the moved view's left and top margins to the settings as battery_x and battery_y each
 * time it reports a move.
 */
package gartaro.free.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import gartaro.free.SettingsActivity;

final class BatteryPositionListener implements OnViewMovedListener {
	final EditorActivity activity;
	
	BatteryPositionListener(EditorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onMoved(View v) {
		// The cast assumes the view sits in a RelativeLayout, whose margins give its offset within
		// the parent.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
		
		SharedPreferences.Editor spe = SettingsActivity.getPrefs(activity).edit();
		spe.putInt("battery_x", lp.leftMargin);
		spe.putInt("battery_y", lp.topMargin);
		
		spe.commit();
	}
}
