package jobs

/** The first applicant of the shown job, as the seeker home shows it; empty until one is loaded. */
data class ApplicantItem(
    val id: String = "",
    val address: String = "",
    val dueDate: String = "",
    val job: String = "",
    val interestLevel: String = "",
    val finalPay: String = "",
    val agencyFee: String = "",
    val lastMessage: String = "",
    val postedDate: String = "",
    val posterAvatar: String = "",
    val posterName: String = "",
)
