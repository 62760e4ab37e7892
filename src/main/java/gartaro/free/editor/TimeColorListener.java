/*
 * Color-picker callback that applies the chosen color to the time TextView and stores it under
 * "time_color" through the owning dialog's activity.
 */
package gartaro.free.editor;

import android.widget.TextView;

import net.margaritov.preference.colorpicker.OnColorChangedListener;

final class TimeColorListener implements OnColorChangedListener {

	private final TextView textView;
	final DateTimeDialog owner;
	
	public TimeColorListener(DateTimeDialog dateTimeDialog, TextView textView) {
		this.owner = dateTimeDialog;
		this.textView = textView;
	}
	
	@Override
	public final void onColorChanged(int color) {
		textView.setTextColor(color);
		EditorPrefs.putInt(owner.activity, "time_color", color);
	}
}
