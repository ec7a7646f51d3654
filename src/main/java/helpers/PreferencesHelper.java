package helpers;

import java.util.HashMap;
import java.util.List;

/**
 * Static helpers of the app's merged into one class: the hash step of the generated data-class
 * hashCode for a non-null object field, a two-entry map, a string builder started from parts and the
 * n-th element from the end of a list.
 */
public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    /** The three parts joined in order (a null part reads "null", as in string concatenation). */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Adds the value's hash to the running hash and multiplies by the factor for the next field. */
    public static int mixHash(Object value, int hash, int factor) {
        return (value.hashCode() + hash) * factor;
    }

    /** A new map holding the two given entries. */
    public static HashMap hashMapOf(String key1, Object value1, String key2, Object value2) {
        HashMap map = new HashMap();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** A new builder holding prefix, number and suffix, to be appended to further. */
    public static StringBuilder stringBuilderOf(String prefix, int number, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }

    // The n-th element counted from the end: n = 1 gives the last one.
    public static <T> T getFromEnd(List<? extends T> list, int n) {
        return list.get(list.size() - n);
    }
}
