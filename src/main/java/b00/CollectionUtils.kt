package b00

/** The profile's analytics. */
object CollectionUtils {
    /** Tells the analytics what the member did on the screen (as LegacyTracker.trackScreenAction). */
    @JvmStatic
    fun logEvent(screen: String, action: String) = tracking.LegacyTracker.trackScreenAction(screen, action)
}
