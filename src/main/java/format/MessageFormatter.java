package format;

/**
 * String building for the data-binding mappers' messages.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /** [prefix] followed by [value]'s text. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** [builder] with [value] and [suffix] added, as text. */
    public static String build(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
