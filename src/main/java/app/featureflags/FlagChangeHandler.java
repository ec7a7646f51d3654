package app.featureflags;

/**
 * The flag manager's listener for changes of all flags, which the flag client keeps in its list of
 * all-flags listeners.
 */
public final class FlagChangeHandler {
}
