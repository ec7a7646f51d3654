package format;

/** String building of the merged library code: the parts' texts one after the other. */
public final class ConcatUtil {
    private ConcatUtil() {
    }

    public static String join(Object... parts) {
        return strings.HashUtils.join(parts);
    }
}
