/*
 * Holds two named int constants; as compile-time constants they are inlined into any class that
 * uses them.
 */
package raldezo.common;

public final class Dimens {
    public static final int promotion_icon_size = 2131230720;
    public static final int bg_thumbnail_size = 2131230721;
}
