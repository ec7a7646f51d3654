package jobs

/** A seeker's job as its home lists it: its id, title and count of applications. */
data class JobEntry(val id: String = "", val title: String = "", val count: Int = 0)

/** A job in the home's list, and whether it is the one shown. */
data class JobItem(val entry: JobEntry = JobEntry(), val isSelected: Boolean = false)

/** The badge of the shown job: its count of applications, or none. */
sealed class NotificationBadge

data class CountBadge(val count: Int) : NotificationBadge()

object NoPaging : NotificationBadge()

/** The seeker home's jobs, the shown one and its badge. */
data class JobsUiState(
    val jobs: List<JobItem>,
    val jobNotificationCount: JobItem,
    val notificationCount: NotificationBadge,
)
