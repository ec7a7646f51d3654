package jobdetails

import java.time.OffsetTime

/** How the "share a few more details" step is shown. */
enum class ShareDetailsMode { DEFAULT }

/** A range from one whole number to another (an hourly rate, its limits). */
data class ValueRange(val from: Int, val to: Int)

/**
 * The "share a few more details" step as shown: when care is needed, its dates (MM/dd/yyyy; no end date yet) and
 * hours, whether the hours are flexible, the days picked, whether an end date is asked, the rate asked, the rate's
 * limits and the usual rate nearby, and whether the details are being sent.
 */
data class ShareDetailsState(
    val mode: ShareDetailsMode,
    val whenDoYouNeedCare: WhenDoYouNeedCare,
    val startDate: String,
    val endDate: String?,
    val startTime: OffsetTime,
    val endTime: OffsetTime,
    val flexibleHours: Boolean,
    val days: Set<java.time.DayOfWeek>,
    val hasEndDate: Boolean,
    val rate: ValueRange,
    val rateLimits: ValueRange,
    val usualRate: ValueRange,
    val sending: Boolean
)
