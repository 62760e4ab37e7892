/*
 * Panel for the lock-screen message, anchored to a view of EditorActivity. It edits the activity's
 * slider TextView in place and saves each change at once. The text is saved on every edit, the
 * centering buttons save a flag and drop the matching coordinate, and the color comes from a
 * ColorPickerDialog that calls back onColorChanged. The size buttons share one SliderSizeListener
 * as their touch listener.
 */
package gartaro.free.editor;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gartaro.free.Ids;
import gartaro.free.Layouts;
import gartaro.free.SettingsActivity;
import gartaro.free.Strings;
import net.margaritov.preference.colorpicker.ColorPickerDialog;
import net.margaritov.preference.colorpicker.OnColorChangedListener;

public final class SliderDialog extends AnchoredDialog implements View.OnClickListener, TextWatcher, OnColorChangedListener {

	EditorActivity activity;

	public SliderDialog(EditorActivity context, View anchor) {
		super(context, anchor);
		this.activity = context;
	}

	@Override
	protected View createView() {
		View v = View.inflate(activity, Layouts.edit_slider, null);

		EditText message = (EditText) v.findViewById(Ids.msg);
		// The text is set before the watcher is added, so filling the field does not save it back.
		message.setText(EditorPrefs.getSliderMessage(activity));
		message.addTextChangedListener(this);

		v.findViewById(Ids.msg_center_h).setOnClickListener(this);
		v.findViewById(Ids.msg_center_v).setOnClickListener(this);
		v.findViewById(Ids.msg_color).setOnClickListener(this);

		SliderSizeListener listener = new SliderSizeListener(this);
		// Both buttons get one touch listener; they react to down and up events rather than
		// clicks.
		v.findViewById(Ids.msg_dec).setOnTouchListener(listener);
		v.findViewById(Ids.msg_inc).setOnTouchListener(listener);

		return v;
	}

	@Override
	public void onClick(View v) {
		TextView slider = (TextView) activity.findViewById(Ids.slider);
		int id = v.getId();
		if (id == Ids.msg_center_h) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) slider.getLayoutParams();
			// msg_h true and the removal of msg_x go out in a single commit, after the live view
			// is centered.
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			slider.setLayoutParams(lp);

			SharedPreferences.Editor spe = SettingsActivity.getPrefs(activity).edit();
			spe.putBoolean("msg_h", true);
			spe.remove("msg_x");
			spe.commit();
		}
		else if (id == Ids.msg_center_v) {
			// Vertical centering of the view goes through EditorPrefs, unlike the horizontal case
			// above.
			EditorPrefs.centerVertically(slider);

			SharedPreferences.Editor spe = SettingsActivity.getPrefs(activity).edit();
			spe.putBoolean("msg_v", true);
			spe.remove("msg_y");
			spe.commit();
		}
		else if (id == Ids.msg_color) {
			// The picker starts at the slider's current text color.
			ColorPickerDialog cp = new ColorPickerDialog(activity, slider.getCurrentTextColor(), activity.getString(Strings.slider_color));
			cp.listener = this;
			cp.show();
		}
	}

	// color picker listener: the message color
	@Override
	public void onColorChanged(int color) {
		((TextView) activity.findViewById(Ids.slider)).setTextColor(color);
		// The view is colored first so the change shows at once, then the color is saved as
		// slider_color.
		EditorPrefs.putInt(activity, "slider_color", color);
	}

	// an empty message shows the default message of the unlock mode
	@Override
	public void afterTextChanged(Editable s) {
		// The raw text is saved even when empty. For example, clearing the field saves "", and
		// EditorTest shows the lock screen then reading "Slide to unlock", or "Draw gesture to
		// unlock" once gesture unlock is on.
		EditorPrefs.putString(activity, "slider_message", s.toString());
		((TextView) activity.findViewById(Ids.slider)).setText(EditorPrefs.getSliderMessageOrDefault(activity));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
