package h0;

/**
 * The app's shared hash step kept under a short name: data classes fold each field into the
 * running hash with it.
 */
public final class b7_2 {
    private b7_2() {
    }

    /** (hash + the text's hash, 0 for null) times the multiplier. */
    public static int c(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
