/*
 * Holds two named int constants, inlined wherever the compiler sees them read.
 */
package gartaro.free;

public final class XmlResources {
  public static final int settings = 2131034112;
  public static final int settings_sound = 2131034113;
}
