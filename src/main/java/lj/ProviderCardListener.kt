package lj

/** The screen hosting the provider's debit card form, told what the form does. */
interface ProviderCardListener {
    fun onFragmentReady(fragment: ProviderCardFragment)

    fun onEditModeChanged(isEditing: Boolean)

    /** The card was saved as the payout card; [last4] are its last four digits. */
    fun showCardUpdatedMessage(last4: String?)
}
