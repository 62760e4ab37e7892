/*
 * Clamps a Comparable value into the inclusive range min to max.
 */
package com.base;

public final class MathUtils {

    public static <T extends Comparable<T>> T clamp(T value, T min, T max) {
        if (value.compareTo(min) < 0)
            return min;
        return value.compareTo(max) > 0 ? max : value;
    }
}
