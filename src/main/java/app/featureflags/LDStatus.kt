package app.featureflags

/**
 * Status of the flag client that [FeatureFlagManager.flagState] reports: closed until the flags are
 * read, paused once their values are stored.
 */
enum class LDStatus {
    CLOSED,
    PAUSED,
}
