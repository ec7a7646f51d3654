package b00

import kotlin.math.roundToInt

/** Number helpers of the profile's badges row. */
object CollectionUtils {
    /** [value] rounded to the nearest whole number (a half rounds up). */
    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()
}
