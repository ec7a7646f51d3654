package app.care.core.navigation;

/** Opens the app's start (the launcher); the messaging component hands out its implementation. */
public interface AppNavigator {
}
