/*
 * Shows a bottom-sheet dialog for picking a start and end date. setupActions wires the save and
 * close buttons and expands the sheet. It then limits the calendar to today plus 90 days with
 * weeks starting on Sunday, and pre-fills the calendar, the two input fields and the date selector
 * from the given dates. Save posts the selector's pair through resultLiveData, which daySelected
 * exposes, and then dismisses. In single-input mode the two-input row and the save button are
 * hidden, and the date selector gets a boolean live data observed through a handler.
 */
package app.attributes

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.callbacks.DateSelectorHandler
import app.capture.FunctionObserver
import app.databinding.AddButtonBinding
import app.res.ViewIds
import app.ui.resources.GuidelinesBaseFragment
import app.ui.resources.SingleLiveEvent
import com.drarivia.patternlib.IdResources
import com.drarivia.patternlib.hoopla.calendar.CalendarView
import com.drarivia.patternlib.hoopla.calendar.DateSelectorView
import com.drarivia.patternlib.hoopla.calendar.TwoInputView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.DayOfWeek
import java.time.LocalDate

class DateRangePopover(
    private val mLabel: String, private val startDate: LocalDate?, private val endDate: LocalDate?,
    private val singleInputMode: Boolean
) : GuidelinesBaseFragment() {
    /**
     * Captured when the fragment is constructed, so it is the calendar's first date even if the
     * dialog is shown later.
     */
    val today = LocalDate.now()
    val maxDays = DEFAULT_MAX_DAYS_OFFSET.toLong()
    val firstDayOfWeek = DayOfWeek.SUNDAY
    /**
     * Always false; it is passed straight to setDateRange.
     */
    private val selectionEnabled: Boolean = false
    private lateinit var binding: AddButtonBinding
    private lateinit var dateSelector: DateSelectorView
    val resultLiveData = SingleLiveEvent<Pair<LocalDate, LocalDate>>()
    private val liveDateRange = MutableLiveData<ClosedRange<LocalDate>>()

    /**
     * createView must run before setupActions, because binding is lateinit and is read there.
     */
    override fun createView(inflater: LayoutInflater, container: FrameLayout): View {
        binding = AddButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupActions(view: FrameLayout) {
        // An empty label leaves the layout's own label text in place.
        if (!TextUtils.isEmpty(mLabel)) {
            view.findViewById<TextView>(IdResources.label).text = mLabel
        }
        binding.saveButton.setOnClickListener {
            // The pair is taken from the date selector's current selection; with no start picked
            // the tap does nothing. It is posted, so observers receive it on the main thread after
            // this click returns.
            val start = dateSelector.startDate ?: return@setOnClickListener
            resultLiveData.postValue(Pair(start, dateSelector.getEndDate()))
            dismissAllowingStateLoss()
        }
        // This assignment can follow the save listener because that lambda reads dateSelector only
        // on a tap, after setupActions has finished.
        dateSelector = binding.dateSelector
        dateSelector.findViewById<ImageView>(app.res.ViewIds.close).setOnClickListener {
            dismissAllowingStateLoss()
        }
        val twoInputView = view.findViewById<TwoInputView>(app.ui.resources.ViewIds.twoInputView)
        if (singleInputMode) {
            val dateSelectorView = view.findViewById<DateSelectorView>(app.res.ViewIds.date_selector)
            val liveData2: MutableLiveData<Boolean> = MutableLiveData(false)
            // The observer is attached only while the fragment has an activity, and it is bound to
            // the activity's lifecycle rather than to the dialog's.
            activity?.also { activity ->
                liveData2.observe(activity, FunctionObserver(DateSelectorHandler(this, 11, dateSelectorView), 10))
            }
            dateSelectorView.dateLiveData = liveData2
            twoInputView.visibility = View.GONE
            binding.saveButton.visibility = View.GONE
        } else {
            view.findViewById<TwoInputView>(app.ui.resources.ViewIds.twoInputView).selectLeft()
        }

        // design_bottom_sheet is the Material bottom-sheet container inside the dialog; the cast
        // assumes this fragment's dialog is a BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior: BottomSheetBehavior<FrameLayout?> =
            BottomSheetBehavior.from<FrameLayout?>(bottomSheet)
        // Forces the sheet fully open instead of its default peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Posted to the parent's message queue, so it runs after this setup returns.
        view.parent.let { parent ->
            (parent as View).post(ParentHeightResetter(1, view))
        }

        // Pre-filling happens between setNoSelection(true) and setNoSelection(false), and
        // selectLeft follows, so the left field ends up as the selected one.
        twoInputView.setNoSelection(true)
        val calendarView = view.findViewById<CalendarView>(app.ui.resources.ViewIds.calView)
        calendarView.setDateRange(today, maxDays, firstDayOfWeek, selectionEnabled)

        startDate?.let {
            calendarView.setOnlySelected(startDate)
            twoInputView.setLeftValue(DateSelectorView.formatDate(it))
            dateSelector.setStartDate(it)
        }

        // With both dates, markRange marks the whole span, for example the 3rd through the 7th;
        // with only an end date, that date alone is selected.
        endDate?.let {
            if (startDate != null) {
                calendarView.markRange(startDate, it)
            } else
                calendarView.setOnlySelected(it)
            twoInputView.setRightValue(DateSelectorView.formatDate(it))
            dateSelector.setEndDate(it)
        }
        twoInputView.setNoSelection(false)
        twoInputView.selectLeft()
    }

    companion object {
        private const val DEFAULT_MAX_DAYS_OFFSET = 90

    }

    /**
     * The form the availability screens open it in: the label, the dates shown first, single input or not, and
     * the calendar's first day, its day count and its first day of the week (today, 90 days and Sunday, as above).
     */
    constructor(
        label: String, startDate: LocalDate?, endDate: LocalDate?, singleInputMode: Boolean,
        minDate: LocalDate, maxDays: Int, firstDayOfWeek: DayOfWeek
    ) : this(label, startDate, endDate, singleInputMode)

    /** The start and end picked, as the availability screens observe it. */
    val daySelected get() = resultLiveData
}
