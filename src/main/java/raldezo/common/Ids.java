/*
 * Holds named int constants for view ids, all distinct, so any two can be told apart. Some names,
 * such as rate, share and feedback, also appear in Drawables with different values, so always
 * qualify them by class.
 */
package raldezo.common;

public final class Ids {
    public static final int backgrounds = 2131623974;
    public static final int rate = 2131623975;
    public static final int share = 2131623976;
    public static final int feedback = 2131623977;
    public static final int background = 2131623972;
    public static final int set_background = 2131623973;
    public static final int admob_banner = 2131623938;
    public static final int root = 2131624005;
    public static final int title = 2131624007;
    public static final int indicator = 2131624014;
    public static final int keypad = 2131624015;
}
