package analytics

/** The screen a payment flow was started from, kept for the payment screens' events. */
object PaymentSourceTracker {
    private var current: String? = null

    @JvmStatic
    fun setSource(source: String) {
        current = source
    }

    @JvmStatic
    fun source(): String? = current
}
