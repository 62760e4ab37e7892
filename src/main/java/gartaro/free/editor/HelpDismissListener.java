/*
 * When a dialog button is clicked, whichever one it is, stores edit_help_shown as true through
 * EditorPrefs.
 */
package gartaro.free.editor;

import android.content.DialogInterface;

final class HelpDismissListener implements DialogInterface.OnClickListener {
	
	final EditorActivity activity;
	
	HelpDismissListener(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EditorPrefs.putBoolean(activity, "edit_help_shown", true);
	}
}
