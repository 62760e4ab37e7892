/*
 * Resizes the battery view while the minus or plus button is used: the size is read from
 * preferences on press, changed by 8 per step within 24 to 72, applied to the dialog's anchor
 * right away, and saved only on release.
 */
package gartaro.free.editor;

import android.view.View;

import com.base.MathUtils;

import gartaro.free.Ids;

import raldezo.common.battery.BatteryView;

final class BatteryResizeListener extends RepeatTouchListener {
    
	private float size;
	final BatteryDialog dialog;
	
	BatteryResizeListener(BatteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final void onPress(View v) {
		size = EditorPrefs.getBatterySize(dialog.getContext());
	}

	@Override
	protected final void onStep(View v) {
		if (v.getId() == Ids.inc) {
			// For example 68 + 8 = 76 clamps to 72, and 30 - 8 = 22 clamps to 24.
			size = MathUtils.clamp(size + 8.0F, 24.0F, 72.0F);
		} else {
			size = MathUtils.clamp(size - 8.0F, 24.0F, 72.0F);
		}
		((BatteryView) dialog.anchor).setBatterySize(size);
	}

	@Override
	protected final void onRelease(View v) {
	    EditorPrefs.putFloat(dialog.getContext(), "battery_size", size);
	}
	
}
