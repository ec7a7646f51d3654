package z50

/** List helpers of the Hoopla job view. */
object CollectionUtils {
    /** The list's first element; null for an empty list. */
    @JvmStatic
    fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
}
