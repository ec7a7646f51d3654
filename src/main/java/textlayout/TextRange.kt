package textlayout

/**
 * A selection range packed into one long: start in the upper 32 bits, end in the lower.
 */
class TextRange(@JvmField val packedValue: Long) {
    companion object {
        @JvmField
        val DEFAULT: Int = 0

        @JvmStatic
        fun isCollapsed(packed: Long): Boolean = (packed shr 32).toInt() == packed.toInt()

        @JvmStatic
        fun isReversed(packed: Long): Boolean = (packed shr 32).toInt() > packed.toInt()
    }
}
