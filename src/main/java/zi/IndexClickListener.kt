package zi

/** Holds the paid-basic feature's component, made on first use. */
object IndexClickListener {
    @JvmField
    val component: Lazy<Any> = lazy { PaidBasicComponent() }
}
