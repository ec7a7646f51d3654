package app.callbacks;

import com.drarivia.patternlib.hoopla.calendar.DateSelectorView;

import java.time.LocalDate;

import app.attributes.DateRangePopover;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answer to a date selector's pick, shared by its callers (the int picks the step; only the kinds
 * its callers create are here). 11 = the date range popover in single-input mode: the selector's
 * live data turns true once a start date is picked, and that one day is the whole answer, posted
 * as the range from that day to the same day before the popover closes.
 */
public final class DateSelectorHandler implements Function1<Object, Unit> {
    public final Object owner;
    public final int kind;
    public final Object view;

    public DateSelectorHandler(Object owner, int kind, Object view) {
        this.owner = owner;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Unit invoke(Object value) {
        switch (this.kind) {
            case 11: {
                DateRangePopover popover = (DateRangePopover) this.owner;
                DateSelectorView selector = (DateSelectorView) this.view;
                LocalDate picked = selector.startDate;
                // The initial false (and the false after an end date) is no answer.
                if (Boolean.TRUE.equals(value) && picked != null) {
                    popover.getResultLiveData().postValue(new Pair<>(picked, picked));
                    popover.dismissAllowingStateLoss();
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("no date selector step " + this.kind);
        }
    }
}
