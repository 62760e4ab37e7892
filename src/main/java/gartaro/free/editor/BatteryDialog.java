/*
 * Lets the user show, resize and re-place the editor's battery indicator from a dialog anchored to
 * it. createView builds the panel from the saved show flag, onCheckedChanged saves the flag and
 * creates, shows or hides the battery monitor on the owning EditorActivity, and onClick clears the
 * saved position. The anchor field is shared with BatteryResizeListener, which resizes whatever
 * view it points to, so it must point at the live battery view once one exists.
 */
package gartaro.free.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.util.ViewUtils;

import gartaro.free.Ids;
import gartaro.free.Layouts;
import gartaro.free.SettingsActivity;

import raldezo.common.battery.BatteryView;

public final class BatteryDialog extends AnchoredDialog
		implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	public BatteryDialog(Context context, View anchor) {
		super(context, anchor);
	}

	@Override
	protected final View createView() {
		View v = View.inflate(getContext(), Layouts.edit_battery, null);
		
        CheckBox showBattery = (CheckBox) v.findViewById(Ids.show_battery);
        boolean isShown = EditorPrefs.isBatteryShown(getContext());
        showBattery.setChecked(isShown);
        showBattery.setOnCheckedChangeListener(this);
        
        // The rest of the panel starts disabled when the battery is hidden; onCheckedChanged keeps
        // it in step with the checkbox.
        ViewUtils.setEnabled(v.findViewById(Ids.main), isShown);
        
        // One listener serves both buttons and tells them apart by view id.
        View.OnTouchListener resizeListener = new BatteryResizeListener(this);
        v.findViewById(Ids.dec).setOnTouchListener(resizeListener);
        v.findViewById(Ids.inc).setOnTouchListener(resizeListener);
        
        v.findViewById(Ids.reset_position).setOnClickListener(this);
        
        return v;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		if (button.getId() == Ids.show_battery) {
		    EditorActivity editor = (EditorActivity) getOwnerActivity();
            EditorPrefs.putBoolean(editor, "show_battery", checked);
            ViewUtils.setEnabled(findViewById(Ids.main), checked);
            
            if (checked) {
                boolean isNew = false;
                // The battery view is created the first time it is enabled, with the same drag
                // wiring as EditorActivity.onCreate; 60323 is the id onCreateDialog maps to this
                // dialog.
                if (editor.battery == null) {
                    editor.battery = EditorActivity.createBatteryView(
                            (RelativeLayout) editor.findViewById(Ids.root));
                    editor.battery.view.setOnTouchListener(
                            new DragTouchListener(editor, 
                                    new GestureDetector(editor, 
                                            new GestureListener(editor, 60323)), 
                                    new BatteryPositionListener(editor)));
                    isNew = true;
                } else {
                    editor.battery.view.setVisibility(View.VISIBLE);
                }
                
                editor.battery.register();
                if (isNew) {
                    // If the activity started with the battery hidden, this dialog was built with
                    // a null anchor, so it is pointed at the new view for resizing and resetting.
                    anchor = editor.getBatteryView();
                }
            } else {
                editor.battery.view.setVisibility(View.GONE);
                editor.battery.unregister();
            }
		}
			
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == Ids.reset_position) {
            // clear battery position
            SharedPreferences.Editor p = SettingsActivity.getSettings(getContext()).edit();
            // With both keys gone, createBatteryView falls back to left margin 0 and alignment to
            // the parent's bottom.
            p.remove("battery_x");
            p.remove("battery_y");
            p.commit();
            
            // reset battery view position
            BatteryView bv = (BatteryView) anchor;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bv.getLayoutParams();
            // Applies those same defaults to the live view so the reset shows at once.
            lp.leftMargin = 0;
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bv.setLayoutParams(lp);
		}
	}

}
