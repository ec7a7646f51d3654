package xf

/** The profile cards' name for [DpConverter]: density-independent pixels to pixels on this device. */
object DimensUtils {
    @JvmStatic
    fun toPx(dp: Float): Int = DpConverter.dpToPx(dp)
}
