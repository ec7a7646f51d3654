/*
 * Turns an epoch-millisecond pick into a LocalDate, shows it formatted on a navigation item, and
 * writes it into the start or end of a date-time range. It does this as a one-argument function
 * that a caller can pass to a picker. The picked date is also left in a shared Ref, so the
 * creating code can read it afterwards.
 */
package app.attribute2

import app.db.DateTimeFormatUtils
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.SingleLiveEvent
import com.drarivia.patternlib.StyleResources as StyleIds
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import com.drarivia.sdk.models.FormatType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

    internal class DateRangeHolder(
        private val dateRef: Ref.ObjectRef<LocalDate?>,
        private val range: AttributeValueDateTimeRange,
        private val item: NavigationItem,
        private val date: SingleLiveEvent<*>,
        private val pageFragment: AttributePageFragment,
        private val fieldName: String,
        private val mode: AttributeMode,
    ) :
        Lambda<Unit>(1), (Any?) -> Unit {

        override fun invoke(o: Any?) {
            // The argument must be a Number holding epoch milliseconds; anything else, or null,
            // makes the cast throw.
            val dateMillis = (o as Number).toLong()
            dateRef.element = DateTimeFormatUtils.fromEpochMillis(
                dateMillis
            ).toLocalDate()
            val simpleDateFormatPresentation: String?

            if (range.mPresentation.mFormatType == FormatType.NONE) {
                // Fallback pattern giving the abbreviated weekday, month and day of month when the
                // range has no format of its own.
                simpleDateFormatPresentation = "EEE, MMM d"
            } else {
                simpleDateFormatPresentation = range.mPresentation.mFormatType.value
            }

            val dateFormat = DateTimeFormatter.ofPattern(simpleDateFormatPresentation)
            // Formatting a midnight LocalDateTime rather than the bare LocalDate lets range
            // patterns that include time fields work instead of throwing.
            val dateStr = dateRef.element?.atStartOfDay()?.format(dateFormat)

            item.setRightText(StyleIds.NavigationItemText_Dark, dateStr)
            // Removing the fragment's observers makes the pick one-shot, so later emissions of the
            // event do not reapply it.
            date.removeObservers(pageFragment)

            // Any field name without "_start" is treated as the end date.
            if (fieldName.contains("_start")) {
                range.mStartDate = dateRef.element
            } else {
                range.mEndDate = dateRef.element
            }
            pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
        }
    }
