package formatter

import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.models.ProviderFilter
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.search.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The open search's texts of its parameters: the care type's name and the date and time asked for. */
object SearchParametersFormatter {
    private val day = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)
    private val time = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
    private val shortDay = DateTimeFormatter.ofPattern("MMM d", Locale.US)

    /** The name of the search's care type (its sub-type for child care); child care when the id is unknown. */
    @JvmStatic
    fun getServiceNameRes(parameters: SearchParameters): Int = when (ServiceType.fromServiceId(parameters.mServiceId)) {
        ServiceType.NANNIES -> R.string.sub_vertical_nannies
        ServiceType.ONE_TIME_BABYSITTERS -> R.string.sub_vertical_babysitter_onetime
        ServiceType.RECURRING_BABYSITTERS -> R.string.sub_vertical_babysitter_recurring
        ServiceType.SPECIAL_NEEDS -> R.string.vertical_special_needs
        ServiceType.TUTORING -> R.string.vertical_tutoring
        ServiceType.PET_CARE -> R.string.vertical_pet_care
        ServiceType.HOUSEKEEPING -> R.string.vertical_house_keeping
        ServiceType.ODD_JOBS -> R.string.vertical_errands
        ServiceType.SENIOR_CARE -> R.string.vertical_senior_care
        else -> R.string.vertical_child_care
    }

    /**
     * The date and time the search asks for: a one-time search's day and hours ("Thu, Dec 24, 9:00 AM-5:00 PM"), a
     * recurring one's first and last day ("Dec 21-Jan 21"); empty when it asks for none.
     */
    @JvmStatic
    fun getSummary(parameters: SearchParameters): String {
        val filter = parameters.mFilter as? ProviderFilter ?: return ""
        val recurring = filter.mRecurringProviderFilterSchedule
        if (recurring != null && !recurring.startDateTime.isNullOrEmpty()) {
            val start = LocalDate.parse(recurring.startDateTime!!.split("T")[0]).format(shortDay)
            val end = recurring.endDateTime?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it.split("T")[0]).format(shortDay) }
            return if (end == null) start else "$start-$end"
        }
        if (filter.mStartDateTime.isEmpty()) return ""
        val start = LocalDateTime.parse(filter.mStartDateTime)
        val end = filter.mEndDateTime.takeIf { it.isNotEmpty() }?.let { LocalDateTime.parse(it) }
        return start.format(day) + ", " + start.format(time) + (end?.let { "-" + it.format(time) } ?: "")
    }
}
