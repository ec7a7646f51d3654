package app.callbacks

import android.view.View
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.db.DateTimeFormatUtils
import app.res.ViewIds
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.StyleResources
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import com.drarivia.sdk.models.FormatType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref

/**
 * Callback for a date picked on an attribute page's date-time range; kind 4 applies a date that
 * comes back after the page was restored: the picked day (epoch milliseconds) goes into the shared
 * ref, onto the start or end row of the range view (by suffix) and into the range.
 */
class DateRangeUpdater(
    private val dateRef: Ref.ObjectRef<LocalDate?>,
    private val view: View,
    private val range: AttributeValueDateTimeRange,
    private val suffix: String,
    private val fragment: AttributePageFragment,
    private val mode: AttributeMode,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        dateRef.element = DateTimeFormatUtils.fromEpochMillis((value as Number).toLong()).toLocalDate()
        val pattern =
            if (range.mPresentation.mFormatType == FormatType.NONE) "EEE, MMM d" else range.mPresentation.mFormatType.value
        val item: NavigationItem =
            view.findViewById(if (suffix.contains("_start")) ViewIds.start_date else ViewIds.end_date)
        item.setRightText(
            StyleResources.NavigationItemText_Dark,
            dateRef.element?.atStartOfDay()?.format(DateTimeFormatter.ofPattern(pattern)),
        )
        if (suffix.contains("_start")) {
            range.mStartDate = dateRef.element
        } else {
            range.mEndDate = dateRef.element
        }
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
    }
}
