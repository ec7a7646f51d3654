package common;

/**
 * Static helpers that the generated toString/hashCode bodies of the app's value classes call.
 */
public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    /** Appends the last value and the closing character, and returns the text built so far. */
    public static String appendClosing(StringBuilder sb, String value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }

    /** Appends the two values and returns the text built so far. */
    public static String append(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /** The text followed by the number. */
    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    /** The three values joined. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** One step of a field-by-field hash: adds the value's hash (0 for null) and multiplies. */
    public static int combineHash(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
