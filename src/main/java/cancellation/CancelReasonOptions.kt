package cancellation

/** The reasons the cancellation screen lists, by who cancels what. */
object CancelReasonOptions {
    private fun options(vararg reasons: Pair<String, String>) = reasons.map { CancelReasonOption(it.first, it.second) }

    /** A family cancels its request. */
    val requestCancelReason: List<CancelReasonOption>
        get() = options(
            "PLANS_CHANGED" to "My plans changed",
            "FOUND_OTHER_CARE" to "I found other care",
            "OTHER" to "Other"
        )

    /** A caregiver declines a request. */
    val requestCancellationForCaregiverReason: List<CancelReasonOption>
        get() = options(
            "NOT_AVAILABLE" to "I'm not available then",
            "NOT_A_FIT" to "The job isn't a good fit",
            "OTHER" to "Other"
        )

    /** A caregiver cancels a confirmed booking. */
    val bookingCancellationReason: List<CancelReasonOption>
        get() = options(
            "SCHEDULE_CONFLICT" to "I have a schedule conflict",
            "ILLNESS" to "I'm sick",
            "SAFETY_CONCERN" to "I have a safety concern",
            "OTHER" to "Other"
        )

    /** A family cancels a confirmed booking. */
    val bookingCancellationForSeekerReason: List<CancelReasonOption>
        get() = options(
            "PLANS_CHANGED" to "My plans changed",
            "FOUND_OTHER_CARE" to "I found other care",
            "SAFETY_CONCERN" to "I have a safety concern",
            "OTHER" to "Other"
        )
}
