/*
 * Builds a start/end date range on a DateSelectorView from calendar taps. Which end a tap fills
 * depends on the active half of the selector's TwoInputView: with the right half active, a date
 * strictly after the current start (or any date when no start exists) becomes the end; every other
 * tap becomes the new start. Each path writes the selector's startDate and endDate fields, updates
 * the shown text and publishes the (start, end) pair on the selector's date-change events. It also
 * sets dateLiveData to FALSE after an end and TRUE after a start, and marks the range on the
 * CalendarView once both ends exist.
 */
package calendar;

import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import databinding.DateSelectorBinding;

import com.drarivia.patternlib.hoopla.calendar.CalendarView;
import com.drarivia.patternlib.hoopla.calendar.DateSelectorView;
import com.drarivia.patternlib.hoopla.calendar.TwoInputView;

import java.time.LocalDate;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DateRangeSelectionListener implements DateSelectionListener {

    public final DateSelectorView dateSelectorView;

    public final CalendarView calendarView;

    public DateRangeSelectionListener(DateSelectorView dateSelectorView, CalendarView calendarView) {
        this.dateSelectorView = dateSelectorView;
        this.calendarView = calendarView;
    }

    @Override
    public final void onDateSelected(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        DateSelectorView dateSelectorView = this.dateSelectorView;
        DateSelectorBinding binding = dateSelectorView.binding;
        // binding is a late-initialised property of the selector; reaching this before it has been
        // set throws instead of continuing with a null binding.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TwoInputView twoInputView = binding.twoInputView;
        Intrinsics.checkNotNullExpressionValue(twoInputView, "twoInputView");
        boolean leftSelected = twoInputView.leftSelected;
        CalendarView calendarView = this.calendarView;
        if (!leftSelected) {
            LocalDate startDate = dateSelectorView.startDate;
            // With the right input active, a date after the start (or with no start yet) becomes the end date
            if (startDate == null || !date.isBefore(startDate) && !date.isEqual(dateSelectorView.startDate)) {
                dateSelectorView.endDate = date;
                twoInputView.setRightValue(DateSelectorView.formatDate(date));
                LocalDate currentStart = dateSelectorView.startDate;
                if (currentStart != null) {
                    calendarView.markRange(currentStart, date);
                }
                // After an end date is taken the input is reset and the left half made active, so
                // the next tap starts a new range.
                twoInputView.reset();
                if (!twoInputView.leftSelected) {
                    twoInputView.leftSelected = true;
                }
                dateSelectorView.getDateChangeEvents().setValue(new Pair(dateSelectorView.startDate, dateSelectorView.endDate));
                MutableLiveData mutableLiveData = dateSelectorView.dateLiveData;
                if (mutableLiveData == null) {
                    return;
                }
                // FALSE marks a completed range here; the start path below sets TRUE.
                mutableLiveData.setValue(Boolean.FALSE);
                return;
            }
        }
        // Reached with the left half active, or with the right half active but a date on or before
        // the start. Example: start 10 March, right half active, tap 8 March: the tap replaces the
        // start instead of becoming the end.
        dateSelectorView.startDate = date;
        twoInputView.setLeftValue(DateSelectorView.formatDate(date));
        if (dateSelectorView.endDate != null) {
            LocalDate start = dateSelectorView.startDate;
            Intrinsics.checkNotNull(start);
            long startEpochDay = start.toEpochDay();
            LocalDate end = dateSelectorView.endDate;
            Intrinsics.checkNotNull(end);
            // A new start on or after the kept end drops the end. Example: end 12 March, new start
            // 12 March gives equal epoch days, so the end and its text are cleared; a new start of
            // 11 March keeps it.
            if (startEpochDay >= end.toEpochDay()) {
                dateSelectorView.endDate = null;
                ((TextView) twoInputView.views.getRightValue()).setText("");
            }
        } else {
            // With no end stored, the right text is still cleared so it never shows a stale value.
            dateSelectorView.endDate = null;
            ((TextView) twoInputView.views.getRightValue()).setText("");
        }
        dateSelectorView.getDateChangeEvents().setValue(new Pair(dateSelectorView.startDate, dateSelectorView.endDate));
        MutableLiveData mutableLiveData = dateSelectorView.dateLiveData;
        if (mutableLiveData != null) {
            mutableLiveData.setValue(Boolean.TRUE);
        }
        // markRange runs only if an end survived the checks above, so a lone start leaves the
        // calendar's range marking as it was.
        LocalDate start = dateSelectorView.startDate;
        if (start != null) {
            LocalDate end = dateSelectorView.endDate;
            if (end != null) {
                Intrinsics.checkNotNull(end);
                calendarView.markRange(start, end);
            }
        }
    }
}
