package app.featureflags;

/**
 * Companion of {@link FlagDataType}; it has no members of its own.
 */
public final class FlagTypeCompanion {
}
