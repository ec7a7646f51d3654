package cd

/**
 * The kind of care a reimbursement claim is for; IDLE until the member picks one.
 */
enum class CareType {
    IDLE,
    IN_HOME_CHILD,
    IN_CENTER_CHILD,
    CAMPS_CHILD;

    /** The text of the care-type choice, as sent with the CTA analytics event. */
    fun label(): String = when (this) {
        IDLE -> ""
        IN_HOME_CHILD -> "In-home care"
        IN_CENTER_CHILD -> "In-center care"
        CAMPS_CHILD -> "Camps"
    }
}
