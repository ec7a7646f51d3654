package app.reflect;

/**
 * Packing of two 32-bit values into one long, upper and lower half.
 */
public final class BitMath {
    /** A text-unit size and its unit type: the type in the upper 32 bits, the float's bits in the lower. */
    public static long pack(float value, long unitType) {
        return unitType | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    /** Two floats: the first in the upper 32 bits, the second in the lower. */
    public static long pack(float first, float second) {
        return (((long) Float.floatToRawIntBits(first)) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }

    public static long fromInt(int value) {
        return value;
    }

    /** The upper half of high with the lower half of low. */
    public static long combine(long high, long low) {
        return (high & 0xFFFFFFFF00000000L) | (low & 0xFFFFFFFFL);
    }
}
