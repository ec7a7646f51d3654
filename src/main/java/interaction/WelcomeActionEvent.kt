package interaction

/**
 * Welcome-card actions: learn about CarePro, give the missing SSN for the background check, or start CareCheck.
 */
enum class WelcomeActionEvent : InteractionData {
    CARE_PRO,
    MISSING_SSN,
    CARE_CHECK_ACTION;

    /** The community card's welcome banner was tapped: open the community. */
    companion object : actions.DashboardAction
}
