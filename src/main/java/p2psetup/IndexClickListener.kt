package p2psetup

/** The screen hosting the payout set-up's card form ([CardPaymentFragment]): the form ready, its submit allowed or not. */
interface IndexClickListener {
    fun onCardFragmentReady(cardFragment: CardPaymentFragment)

    fun setSubmitEnabled(enabled: Boolean)
}
