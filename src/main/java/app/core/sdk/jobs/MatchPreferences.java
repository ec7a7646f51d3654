package app.core.sdk.jobs;

/** Whether the seeker has seen the care-match overlay and its intro; until then the matches tab shows the overlay. */
public final class MatchPreferences {
    public static boolean overlayShown;
    public static boolean introShown;
}
