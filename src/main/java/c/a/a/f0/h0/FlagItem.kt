package c.a.a.f0.h0

/**
 * One flag the older build's manager listens to: its key, type and source, the default and the
 * possible variations, the current value and variation index, and whether a local override is on.
 */
data class FlagItem(
    val key: String,
    val type: FlagType,
    val source: FlagSource,
    val defaultValue: Any?,
    val variations: ArrayList<String>,
    var value: Any? = null,
    var variation: Int = -1,
    var enabled: Boolean = false,
)
