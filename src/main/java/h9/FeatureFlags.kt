package h9

/** Whether a conversation opened from a push notification or a deep link is logged as such; on unless turned off. */
object FeatureFlags {
    @JvmField
    var enabled: Boolean = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
