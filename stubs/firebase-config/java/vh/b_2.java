package vh;

/**
 * Stand-in for Firebase Remote Config's config container (ConfigContainer), under the short name its
 * cache-update callback (app.member.GuidelinesDialog) uses; the callback only hands it on as the
 * cached task's result.
 */
public final class b_2 {
}
