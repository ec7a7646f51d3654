package calendar;

import androidx.lifecycle.Observer;

import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog;
import com.drarivia.patternlib.hoopla.HooplaSelectionState;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import kotlin.Pair;

/**
 * Receives the time barrel's result for one end of a slot and reports the slot to the adapter's
 * onTimeChange as two "h:mm a" times, the other end kept as it is. A cancelled pick reports nothing.
 */
public final class TimePickerObserver implements Observer<HooplaSelectionState> {
    public final TimeSlotsAdapter adapter;
    public final int position;
    public final boolean isStart;

    public TimePickerObserver(TimeSlotsAdapter adapter, int position, boolean isStart) {
        this.adapter = adapter;
        this.position = position;
        this.isStart = isStart;
    }

    @Override
    public void onChanged(HooplaSelectionState state) {
        if (state == null || !state.selected || state.values.isEmpty() || adapter.onTimeChange == null) {
            return;
        }
        HooplaBarrelSelectorDialog.Value value = state.values.get(0);
        // e.g. "5", "30", "PM" give "5:30 PM".
        String picked = value.primaryValue + ":" + value.secondaryValue + " " + value.tertiaryValue;
        DateTimeFormatter format = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH);
        Pair<LocalTime, LocalTime> slot = adapter.getItems().get(position);
        String start = isStart ? picked : slot.getFirst().format(format);
        String end = isStart ? slot.getSecond().format(format) : picked;
        adapter.onTimeChange.invoke(position, start, end);
    }
}
