/*
 * Holds two named int constants, inlined wherever the compiler sees them read.
 */
package gartaro.free;

public final class RawResources {
  public static final int gtm_analytics = 2131099648;
  public static final int sl = 2131099649;
}
