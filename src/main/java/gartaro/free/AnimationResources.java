/*
 * Named int identifiers for three animation resources, referenced by constant name.
 */
package gartaro.free;

public final class AnimationResources {
	public static final int promotion_push_up_in=0x7f040000;
	public static final int promotion_push_up_out=0x7f040001;
	public static final int shake=0x7f040002;
}
