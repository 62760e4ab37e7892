/*
 * Holds two fixed integer identifiers as public constants, one per menu.
 */
package gartaro.free;

public final class Menus {
  public static final int editor = 2131689472;
  public static final int main = 2131689473;
}
