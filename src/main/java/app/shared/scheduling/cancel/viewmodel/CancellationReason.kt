package app.shared.scheduling.cancel.viewmodel

/** A reason the caregiver's cancellation screen lists ([reason] as the server names it), and the notes typed for it. */
class CancellationReason(val reason: String, val label: String) {
    var text: String? = null
}
