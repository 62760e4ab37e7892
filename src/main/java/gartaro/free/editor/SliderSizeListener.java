/*
 * Changes the slider text size while a size key is held. The saved size is read on press; each
 * repeat step adds one for the increase key or goes through decrementSize for any other key and
 * shows the new size on the slider view; the size is saved only on release.
 */
package gartaro.free.editor;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import gartaro.free.Ids;

final class SliderSizeListener extends RepeatTouchListener {

	private float textSize;
	final SliderDialog owner;

	SliderSizeListener(SliderDialog sliderDialog) {
		owner = sliderDialog;
	}

	@Override
	protected final void onPress(View v) {
		textSize = EditorPrefs.getSliderSize(owner.activity);
	}

	@Override
	protected final void onStep(View v) {
		textSize = v.getId() == Ids.msg_inc ? textSize + 1 : EditorPrefs.decrementSize(textSize);
		((TextView) owner.activity.findViewById(Ids.slider)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}

	@Override
	protected final void onRelease(View v) {
		EditorPrefs.putFloat(owner.activity, "slider_size", textSize);
	}
}
