package actions

/** Actions that carry nothing but their kind. */
enum class SimpleDashboardAction : DashboardAction {
    OPEN_CARE_CHECK_INTRO,
    VIEW_PHOTOS,
    CARE_CHECK
}
