package app.callbacks

import app.attributes.DateRangePopover
import com.drarivia.patternlib.hoopla.calendar.DateSelectorView

/**
 * Observer function of a date-range popover's date selector, its kind picking what it does.
 * Kind 11 (single-input mode, where the save button is hidden): once the selector reports its
 * selection complete (true), the popover posts the selected start and end dates as its result
 * and closes.
 */
class DateSelectorHandler(
    private val popover: DateRangePopover,
    private val kind: Int,
    private val dateSelectorView: DateSelectorView,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind != 11 || value != true) return
        val start = dateSelectorView.startDate ?: return
        popover.resultLiveData.postValue(Pair(start, dateSelectorView.getEndDate()))
        popover.dismissAllowingStateLoss()
    }
}
