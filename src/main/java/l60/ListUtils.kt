package l60

/** Small list helpers of the booking cards. */
object ListUtils {
    /** The list's size; a null list counts as empty. */
    @JvmStatic
    fun sizeOf(list: Collection<*>?): Int = list?.size ?: 0
}
