/*
 * Resizes the time or date text while its increase or decrease button is held, and saves the final
 * size on release. onPress picks the TextView and starting size from the button id, onStep changes
 * the size once per step, and onRelease stores it as time_size or date_size.
 */
package gartaro.free.editor;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import gartaro.free.Ids;

final class SizeAdjustListener extends RepeatTouchListener {

	private TextView textView;
	private float textSize;
	final DateTimeDialog owner;
	
	SizeAdjustListener(DateTimeDialog dateTimeDialog) {
		owner = dateTimeDialog;
	}

	@Override
	protected final void onPress(View v) {
		int id = v.getId();
		// textView and textSize are set only for these four ids and are then shared by onStep.
		if (id == Ids.time_dec || id == Ids.time_inc) {
			textView = (TextView) owner.activity.findViewById(Ids.time);
			textSize = EditorPrefs.getTimeSize(owner.activity);
		} else if (id == Ids.date_dec || id == Ids.date_inc) {
			textView = (TextView) owner.activity.findViewById(Ids.date);
			textSize = EditorPrefs.getDateSize(owner.activity);
		}
	}

	@Override
	protected final void onStep(View v) {
		int id = v.getId();
		if (id == Ids.time_inc || id == Ids.date_inc) {
			// Each step adds 1 sp, so 20 sp held for five steps ends at 25 sp.
			textSize++;
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		} else if (id == Ids.time_dec || id == Ids.date_dec) {
			// Shrinking goes through EditorPrefs.decrementSize, not a plain subtraction.
			textSize = EditorPrefs.decrementSize(textSize);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
	}

	@Override
	protected final void onRelease(View v) {
		int id = v.getId();
		if (id == Ids.time_inc || id == Ids.time_dec) {
			EditorPrefs.putFloat(owner.activity, "time_size", textSize);
		} else if (id == Ids.date_inc || id == Ids.date_dec) {
			EditorPrefs.putFloat(owner.activity, "date_size", textSize);
		}
	}

}
