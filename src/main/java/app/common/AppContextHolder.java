package app.common;

/**
 * Base of the holders an auto-complete dialog falls back to for its suggestions (an attribute
 * page's string attribute, for one).
 */
public abstract class AppContextHolder {
}
