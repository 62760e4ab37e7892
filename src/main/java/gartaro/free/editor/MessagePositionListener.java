/*
 * Writes the moved view's left and top margins to the settings as msg_x and msg_y each time it
 * reports a move.
 */
package gartaro.free.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import gartaro.free.SettingsActivity;

final class MessagePositionListener implements OnViewMovedListener {
	final EditorActivity activity;
	
	MessagePositionListener(EditorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onMoved(View v) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
		
		SharedPreferences.Editor spe = SettingsActivity.getPrefs(activity).edit();
		spe.putInt("msg_x", lp.leftMargin);
		spe.putInt("msg_y", lp.topMargin);
		// msg_h and msg_v are removed in the same commit, so only the new margins remain stored.
		spe.remove("msg_h");
		spe.remove("msg_v");
		
		spe.commit();
	}
}
