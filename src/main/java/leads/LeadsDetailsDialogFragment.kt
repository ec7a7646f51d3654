package leads

/** Hears the payout set-up's card form done: [description] names the card kept. */
interface LeadsDetailsDialogFragment {
    fun onSetupFinished(description: String)
}
