package u8

/** Where a care-check screen was opened from, by the name its launchedFrom extra carries. */
enum class CareCheckLaunchedFromScreens(val screenName: String) {
    CONTINUE_SCREENING_FLOW("continueScreeningFlow")
}
