package app.common;

/**
 * Base of the holders an auto-complete dialog falls back to for its suggestions (an attribute
 * page's string attribute, for one).
 */
public abstract class AppContextHolder {
    /** The options matching the typed text, for the holders that look them up; none by default. */
    public java.util.ArrayList filterValues(String constraints) {
        return new java.util.ArrayList();
    }
}
