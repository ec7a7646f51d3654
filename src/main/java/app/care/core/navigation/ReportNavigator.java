package app.care.core.navigation;

/** Opens the report of a member and the background check; the messaging component hands out its implementation. */
public interface ReportNavigator {
}
