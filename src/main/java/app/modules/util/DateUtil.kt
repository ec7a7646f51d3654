package app.modules.util

/** The plan offers' price text. */
object DateUtil {
    /** A price with two decimals, e.g. 12.5 as "$12.50". */
    @JvmStatic
    fun formatPrice(price: Double): String = "$%.2f".format(price)
}
