package arith;

/**
 * Moves a 32-bit value into the upper half of a packed long (b_2.c).
 */
public final class ShiftMath {
    public static long shift(long value) {
        return value << 32;
    }
}
