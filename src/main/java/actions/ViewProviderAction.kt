package actions

/** Open a caregiver's profile. */
class ViewProviderAction(val providerId: Long) : DashboardAction
