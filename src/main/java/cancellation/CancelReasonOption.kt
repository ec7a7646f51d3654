package cancellation

/** One reason a member can give for cancelling or declining, with the notes typed beside it. */
class CancelReasonOption(val reason: String, val label: String) {
    var notes: CharSequence? = null
}
