package app.care.core.navigation;

/** Opens the review form; the messaging component hands out its implementation. */
public interface ReviewNavigator {
}
