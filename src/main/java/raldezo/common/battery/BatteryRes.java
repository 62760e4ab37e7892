/*
 * Holds two named int constants, battery and bolt, inlined wherever used.
 */
package raldezo.common.battery;

public final class BatteryRes {
    public static final int battery = 2130837504;
    public static final int bolt = 2130837505;
}
