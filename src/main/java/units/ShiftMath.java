package units;

/**
 * The packed text-unit value that stands for no value: no unit type and a NaN size.
 */
public final class ShiftMath {
    public static final long NONE = Float.floatToRawIntBits(Float.NaN) & 0xFFFFFFFFL;
}
