package app.featureflags;

/**
 * The flag manager's listener for one flag key while the app is in the foreground, which the flag
 * client keeps in the listener set of each pending key.
 */
public final class FlagChangeListener {
}
