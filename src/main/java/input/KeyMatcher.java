package input;

/**
 * Compares two Compose key values (AppComponentHolder.keyOf) for the key mapping of ResponseReceiver.
 */
public final class KeyMatcher {
    public static boolean matches(long key, long other) {
        return key == other;
    }
}
