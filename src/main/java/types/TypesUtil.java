package types;

/**
 * The option lists of the search filter screen's rows, by the array name each row carries.
 */
public final class TypesUtil {
    private TypesUtil() {
    }

    /** The string array named name; 0 for a name that has none. */
    public static int getArrayResId(String name) {
        try {
            return com.drarivia.android.careview.R.array.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
