/*
 * Holds named int constants for layouts with distinct values, listed out of numeric order.
 */
package raldezo.common;

public final class Layouts {
    public static final int locker = 2130903050;
    public static final int background = 2130903040;
    public static final int promotion_banner = 2130903055;
    public static final int promotion_item = 2130903056;
    public static final int connect = 2130903041;
}
