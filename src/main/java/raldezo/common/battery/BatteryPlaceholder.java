/*
 * Declares an empty final class that has no fields or methods.
 */
package raldezo.common.battery;

public final class BatteryPlaceholder {
}
