// Stand-in for the shrunk color picker library (net.margaritov.preference.colorpicker, not
// published in this form): the listener that receives the chosen color.
package net.margaritov.preference.colorpicker;

public interface d {
    void a(int color);
}
