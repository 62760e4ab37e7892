/*
 * Holds named int constants; being static final with constant values, they are inlined into any
 * code that reads them.
 */
package gartaro.free;

public final class IntegerResources {
  public static final int default_battery_size = 2131492867;
  public static final int default_date_size = 2131492865;
  public static final int default_slider_size = 2131492866;
  public static final int default_time_size = 2131492864;
  public static final int google_play_services_version = 2131492868;
}
