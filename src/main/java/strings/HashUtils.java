package strings;

/** String helpers of the merged library code (a static bucket): the parts' texts one after the other. */
public final class HashUtils {
    private HashUtils() {
    }

    /** join("$", 15, "/hr") gives "$15/hr". */
    public static String join(Object... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    /** The builder with each part's text added, as text. */
    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
