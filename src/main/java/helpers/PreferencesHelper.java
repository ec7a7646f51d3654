package helpers;

/**
 * Static helpers of the app's merged into one class; here the hash step of the generated
 * data-class hashCode for a non-null object field.
 */
public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    /** Adds the value's hash to the running hash and multiplies by the factor for the next field. */
    public static int mixHash(Object value, int hash, int factor) {
        return (value.hashCode() + hash) * factor;
    }

    /** A builder holding the first text, the number and the second text, for a message to go on. */
    public static StringBuilder stringBuilderOf(String first, int number, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(number);
        builder.append(second);
        return builder;
    }
}
