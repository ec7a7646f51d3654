package hoopla;

/**
 * Keeps the session the pattern library's attributes are drawn for: set when the application starts and
 * again when the logged-in member's session is refreshed.
 */
public final class HooplaAttributeCompanion {
    public static Object session;

    public static void initialize(Object sessionState) {
        session = sessionState;
    }

    public static void update(Object sessionState) {
        session = sessionState;
    }
}
