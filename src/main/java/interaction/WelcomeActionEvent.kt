package interaction

/**
 * Welcome-card actions: learn about CarePro, or give the missing SSN for the background check.
 */
enum class WelcomeActionEvent : InteractionData {
    CARE_PRO,
    MISSING_SSN
}
