package app.care.core.navigation;

/** Opens a job's details; the messaging component hands out its implementation. */
public interface JobNavigator {
}
