package text;

/**
 * String helpers of the merged library code.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** The prefix followed by the number, e.g. ("size: ", 9) gives "size: 9". */
    public static String join(String prefix, int value) {
        return prefix + value;
    }
}
