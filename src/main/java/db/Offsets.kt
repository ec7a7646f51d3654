package db

/**
 * Dp offsets as Java callers hold them: x and y packed into one long (x's bits high, y's low).
 */
object Offsets {
    @JvmStatic
    fun offsetOf(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
