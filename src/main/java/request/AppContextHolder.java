package request;

/**
 * Base of the request holders an auto-complete dialog keeps as its fallback (the attribute
 * page's string holder is one); it declares no members of its own.
 */
public abstract class AppContextHolder {
}
