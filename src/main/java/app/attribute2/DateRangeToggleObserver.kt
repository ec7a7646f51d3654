/*
 * Applies a multi-day toggle to a date-time range. It retitles the open selector dialog, shows or
 * hides the end-date label and, in mode 0, keeps the range's end date consistent with the toggle.
 * The dialog is read from a shared Ref when the event arrives, so it may be opened after the
 * observer is made, or be absent, in which case the title is left alone.
 */
package app.attribute2

import android.view.View
import androidx.lifecycle.Observer
import app.db.DateTimeFormatUtils
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.IdResources as ViewIds
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import kotlin.jvm.internal.Ref

internal class DateRangeToggleObserver(
    private val dialogRef: Ref.ObjectRef<*>,
    private val owner: DateTimeAttributeHandler,
    private val dateRange: AttributeValueDateTimeRange,
    private val endDateView: CustomTextView,
    private val mode: Int,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (mode) {
            0 -> {
                // The event value must be a Boolean telling whether the range spans more than one
                // day.
                val isMultiday = o as Boolean

                (dialogRef.element as BarrelSelectorDialog?)?.let { dialog ->
                    val label = DateTimeAttributeHandler.formatRangeLabel(dateRange, isMultiday)
                    dialog.view?.let { it.findViewById<CustomTextView>(ViewIds.title).text = label }
                }

                // Multi-day shows the end label as the end date plus one day, so end date D gives
                // "Ends next day, " and D plus one; with no end date the label keeps its old text.
                if (isMultiday) {
                    endDateView.visibility = View.VISIBLE
                    dateRange.mEndDate?.let {
                        val nextDayLocalDateTime = it.plusDays(1).atStartOfDay()
                        endDateView.text = "Ends next day, " + DateTimeFormatUtils.formatDate(nextDayLocalDateTime)
                        dateRange.mEndDate = it
                    }
                } else {
                    // Single-day hides the label and copies the start date into the end date when
                    // a start exists, so both ends match.
                    endDateView.visibility = View.GONE
                    // ensure mEndDate is not null
                    dateRange.mStartDate?.let { dateRange.mEndDate = it }
                }
            }
            else -> {
                // Every mode other than 0 takes this branch.
                val isMultiday = o as Boolean

                (dialogRef.element as BarrelSelectorDialog?)?.let { dialog ->
                    val label = DateTimeAttributeHandler.formatRangeLabel(dateRange, isMultiday)
                    dialog.view?.let { it.findViewById<CustomTextView>(ViewIds.title).text = label }
                }

                if (isMultiday) {
                    endDateView.visibility = View.VISIBLE
                    dateRange.mEndDate?.let {
                        val nextDayLocalDateTime = it.plusDays(1).atStartOfDay()
                        endDateView.text = "Ends next day, " + DateTimeFormatUtils.formatDate(nextDayLocalDateTime)
                    }
                } else {
                    // Unlike mode 0, switching to single-day here leaves the range's end date as
                    // it is.
                    endDateView.visibility = View.GONE
                }
            }
        }
    }
}
