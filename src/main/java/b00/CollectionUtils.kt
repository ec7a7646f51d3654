package b00

import kotlin.math.roundToInt

/** Number helpers of the profile's badges row; the profile's analytics. */
object CollectionUtils {
    /** Tells the analytics what the member did on the screen (as LegacyTracker.trackScreenAction). */
    @JvmStatic
    fun logEvent(screen: String, action: String) = tracking.LegacyTracker.trackScreenAction(screen, action)

    /** [value] rounded to the nearest whole number (a half rounds up). */
    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()
}
