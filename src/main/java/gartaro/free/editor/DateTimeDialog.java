/*
 * Anchored dialog that edits how the activity's date/time view looks. createView wires the
 * centering and color buttons to onClick and the four size buttons to one SizeAdjustListener. It
 * also fills the time-format checkbox and the date-format spinner from EditorPrefs. Each change is
 * applied to views in the EditorActivity straight away and committed to shared preferences at
 * once, so closing the dialog needs no save step.
 */
package gartaro.free.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import gartaro.free.Ids;
import gartaro.free.Layouts;
import gartaro.free.SettingsActivity;
import gartaro.free.Strings;
import net.margaritov.preference.colorpicker.ColorPickerDialog;
import raldezo.common.utils.DateUtils;

public final class DateTimeDialog extends AnchoredDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
	
	/**
	 * The same object passed to the superclass as Context, kept with its own type so handlers can
	 * reach clock and findViewById. The color listeners also read it through owner.activity.
	 */
	EditorActivity activity;
	
	public DateTimeDialog(EditorActivity context, View anchor) {
		super(context, anchor);
		this.activity = context;
	}


	@Override
	protected View createView() {
		View v = View.inflate(activity, Layouts.edit_date_time, null);
		
		v.findViewById(Ids.dt_center_h).setOnClickListener(this);
		v.findViewById(Ids.dt_center_v).setOnClickListener(this);
		v.findViewById(Ids.time_color).setOnClickListener(this);
		v.findViewById(Ids.date_color).setOnClickListener(this);
		
		SizeAdjustListener listener = new SizeAdjustListener(this);
		v.findViewById(Ids.time_dec).setOnTouchListener(listener);
		v.findViewById(Ids.time_inc).setOnTouchListener(listener);
		v.findViewById(Ids.date_dec).setOnTouchListener(listener);
		v.findViewById(Ids.date_inc).setOnTouchListener(listener);
		
		CheckBox timeFormat = (CheckBox) v.findViewById(Ids.time_format);
		timeFormat.setChecked(EditorPrefs.isTimeFormat(activity));
		timeFormat.setOnCheckedChangeListener(this);
		
		Spinner dateFormat = (Spinner) v.findViewById(Ids.date_format);
		
		ArrayAdapter<CharSequence> dateAdapter = new ArrayAdapter<CharSequence>(
                activity, android.R.layout.simple_spinner_item, DateUtils.getDateFormats(activity));
		dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateFormat.setAdapter(dateAdapter);
		// The stored format is a string index into the list from DateUtils.getDateFormats, and "0"
		// is the default. An index past the end of the list leaves the spinner on its first entry.
		// A stored value that is not a number makes parseInt throw.
		int pos = Integer.parseInt(EditorPrefs.getDateFormat(activity));
		if (pos < dateAdapter.getCount()) dateFormat.setSelection(pos);
		// Registered after setSelection. onItemSelected writes the position back as a string under
		// "date_format2", the key getDateFormat reads.
		dateFormat.setOnItemSelectedListener(this);
		
		return v;
	}

	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		if (id == Ids.dt_center_h) {
			View dateTime = activity.findViewById(Ids.dt);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dateTime.getLayoutParams();
			// The horizontal centering rule is added to the view's existing params. The saved
			// "dt_x" offset is removed while "dt_h" is set, so the stored state records centering
			// instead of an x position.
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			dateTime.setLayoutParams(lp);
			
			SharedPreferences.Editor spe = SettingsActivity.getPrefs(activity).edit();
			spe.putBoolean("dt_h", true);
			spe.remove("dt_x");
			spe.commit();
		}
		else if (id == Ids.dt_center_v) {
			// centerVertically also clears ALIGN_PARENT_BOTTOM, so the view is not pinned to the
			// bottom as well. The saved y offset is dropped, as the x offset is above.
			EditorPrefs.centerVertically(activity.findViewById(Ids.dt));
			
			SharedPreferences.Editor spe = SettingsActivity.getPrefs(activity).edit();
			spe.putBoolean("dt_v", true);
			spe.remove("dt_y");
			spe.commit();
		}
		else if (id == Ids.time_color) {
			TextView textView = (TextView) activity.findViewById(Ids.time);
			// The picker opens with the view's current text color. Its listener both recolors the
			// view and stores the choice.
			ColorPickerDialog cp = new ColorPickerDialog(activity, textView.getCurrentTextColor(), activity.getString(Strings.time_color));
			cp.listener = new TimeColorListener(this, textView);
			cp.show();
		}
		else if (id == Ids.date_color) {
			TextView textView = (TextView) activity.findViewById(Ids.date);
			ColorPickerDialog cp = new ColorPickerDialog(activity, textView.getCurrentTextColor(), activity.getString(Strings.date_color));
			cp.listener = new DateColorListener(this, textView);
			cp.show();
		}
	}
	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		if (v.getId() == Ids.time_format) {
			// Applies the new format to the live clock before storing it. Unchecked is false, and
			// when nothing is stored isTimeFormat gives true.
			activity.clock.setTimeFormat(checked);
			EditorPrefs.putBoolean(activity, "time_format", checked);
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		if (parent.getId() == Ids.date_format) {
			// Stored as a string because getDateFormat reads it back with getString and createView
			// parses it.
			String pos = String.valueOf(position);
            activity.clock.setDateFormat(pos);
            EditorPrefs.putString(activity, "date_format2", pos);
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView parent) {}
}
