package gartaro.free.editor;

import android.widget.TextView;

import net.margaritov.preference.colorpicker.d;

final class TimeColorListener implements d {

	private final TextView textView;
	final DateTimeDialog owner;
	
	public TimeColorListener(DateTimeDialog dateTimeDialog, TextView textView) {
		this.owner = dateTimeDialog;
		this.textView = textView;
	}
	
	@Override
	public final void a(int color) {
		textView.setTextColor(color);
		EditorPrefs.putInt(owner.activity, "time_color", color);
	}
}
