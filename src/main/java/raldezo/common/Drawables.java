/*
 * Holds named int constants for drawables, each with a distinct value; callers compile these
 * values in, so changing one means recompiling every class that reads it.
 */
package raldezo.common;

public final class Drawables {
    public static final int ic_launcher = 2130837541;
    public static final int ic_stat_notification = 2130837546;
    public static final int pick_image = 2130837549;
    public static final int feedback = 2130837538;
    public static final int rate = 2130837555;
    public static final int share = 2130837557;
    public static final int promotion_bg = 2130837553;
    public static final int promotion_bg_elem = 2130837554;
}
