package ui;

/**
 * Whether the app-wide loading indicator is up; the login answer handling takes it down once the
 * answer is handled.
 */
public final class LoadingIndicator {
    public static boolean showing;

    private LoadingIndicator() {
    }

    public static void setShowing(boolean show) {
        showing = show;
    }
}
