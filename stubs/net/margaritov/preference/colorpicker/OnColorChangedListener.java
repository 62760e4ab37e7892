// Stand-in for the color picker library net.margaritov.preference.colorpicker, which cannot be
// had here: the listener that receives the chosen color.
package net.margaritov.preference.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
