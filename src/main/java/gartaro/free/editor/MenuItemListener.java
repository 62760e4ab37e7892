/*
 * Forwards each popup menu selection to the editor activity's showDialogForItem and returns true
 * to mark the click as handled.
 */
package gartaro.free.editor;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.PopupMenu;

@SuppressLint("NewApi")
final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
	
	final EditorActivity activity;
	
	MenuItemListener(EditorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.showDialogForItem(item);
		return true;
	}
}
