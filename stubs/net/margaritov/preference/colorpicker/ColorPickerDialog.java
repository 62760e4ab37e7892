// Stand-in for the color picker library net.margaritov.preference.colorpicker, which cannot be
// had here: a small dialog of color swatches; the one tapped goes to the listener.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays out the given color and twelve fixed colors as square swatches, seven per row; a tap sends
 * that swatch's color to the listener when one is set, then closes the dialog.
 */
public class ColorPickerDialog extends Dialog implements View.OnClickListener {
    static final int[] COLORS = { Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK, Color.RED,
            0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA };

    public OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int color, String title) {
        super(context);
        setTitle(title);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i <= COLORS.length; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                rows.addView(row);
            }
            // the current color comes first
            int swatchColor = i == 0 ? color : COLORS[i - 1];
            View swatch = new View(context);
            swatch.setBackgroundColor(swatchColor);
            swatch.setTag(swatchColor);
            swatch.setOnClickListener(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(4, 4, 4, 4);
            row.addView(swatch, lp);
        }
        setContentView(rows);
    }

    @Override
    public void onClick(View swatch) {
        if (listener != null)
            listener.onColorChanged((Integer) swatch.getTag());
        dismiss();
    }
}
