package navigation;

/**
 * The application's navigator, kept by the application; its callers only check that it is there.
 */
public final class Navigator {
}
