/*
 * RecyclerView adapter over a caller-owned list of (start, end) LocalTime pairs, where either time
 * may be null. Binding formats each time for the row's locale, shows SELECT for missing times,
 * compares start with end to pick the end label or a warning toast, and reports the outcome
 * through onTabNextDay. The delete button is shown only while the list holds more than one slot.
 * Callers change behaviour by assigning the public callback fields, which TimeSlotViewHolder
 * invokes from its clicks.
 */
package calendar;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.ActivityCompanion;
import app.ui.resources.StringRes2;
import app.ui.util.DensityDefaults;

import com.drarivia.patternlib.hoopla.calendar.TwoInputView;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TimeSlotsAdapter extends RecyclerView.Adapter {

    /**
     * Called by a row with (position, stored start time) when its start input is tapped and a
     * start exists.
     */
    public Function2 onStartTimeChanged;

    /**
     * Called by a row with (position, stored end time) when its end input is tapped and an end
     * exists.
     */
    public Function2 onEndTimeChanged;

    /**
     * Called with the row position when its delete button is tapped, before onRemove.
     */
    public Function1 onDeleteClicked;

    /**
     * Called on bind with (TRUE, position) when the start is after the end and allowOvernight is
     * false, and with (FALSE, position) when the start is not after the end; not called when
     * either time is null.
     */
    public Function2 onTabNextDay;

    /**
     * When true, a start after the end makes bind show the invalid-times toast instead of the
     * next-day label.
     */
    public boolean allowOvernight;

    /**
     * The list passed to the constructor, kept by reference; addAndSort changes it in place and
     * each holder reads its slot from it by position.
     */
    public final List timeSlots;

    /** Lite selector: opens the time barrel for a start or end time (time, title, observer). */
    public Function3<LocalTime, String, TimePickerObserver, Unit> onPick;

    /** Lite selector: clears the row at the given position. */
    public Function1<Integer, Unit> onClear;

    /** Lite selector: a picked slot (position, "h:mm a" start, "h:mm a" end). */
    public Function3<Integer, String, String, Unit> onTimeChange;

    /** Lite selector: the delete button of the row at the given position. */
    public Function1<Integer, Unit> onRemove;

    /** Lite selector: start and end lie on the same day. */
    public boolean sameDay;

    /**
     * The caller shares this list, so changes made outside the adapter need a notify call before
     * rows update.
     */
    public TimeSlotsAdapter(ArrayList timeSlots) {
        this.timeSlots = timeSlots;
    }

    /** The slots shown, the list given at construction. */
    public final List<Pair<LocalTime, LocalTime>> getItems() {
        return this.timeSlots;
    }

    /** Adds a slot and keeps the slots ordered by start time. */
    public final void addAndSort(Pair<LocalTime, LocalTime> slot) {
        List<Pair<LocalTime, LocalTime>> items = getItems();
        items.add(slot);
        // Null starts sort after all set ones, and List.sort is stable, so slots with equal starts
        // keep their insertion order. Example: starts 09:00, null, 08:00 plus a new 10:00 become
        // 08:00, 09:00, 10:00, null.
        Comparator<LocalTime> byStart = Comparator.nullsLast(Comparator.naturalOrder());
        items.sort((a, b) -> byStart.compare(a.getFirst(), b.getFirst()));
        // A full refresh, since the sort may have moved any row.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.timeSlots.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TimeSlotViewHolder holder = (TimeSlotViewHolder) viewHolder;
        List timeSlots = this.timeSlots;
        Pair timeSlot = (Pair) timeSlots.get(position);
        // The list size is read here for the delete-button visibility at the end of bind.
        int size = timeSlots.size();
        Intrinsics.checkNotNullParameter(timeSlot, "timeSlot");
        LocalTime localTime = (LocalTime) timeSlot.getFirst();
        LocalTime localTime2 = (LocalTime) timeSlot.getSecond();
        String startText = "SELECT";
        String endText = "SELECT";
        View view = holder.itemView;
        // 0 when the slot's times are rejected and a warning toast is shown
        int timesValid = 1;
        if (localTime != null) {
            ActivityCompanion timeFormatter = DensityDefaults.converter;
            DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_TIME;
            String startFormat = localTime.format(formatter);
            Intrinsics.checkNotNullExpressionValue(startFormat, "format(...)");
            Locale locale = holder.locale;
            // The time is formatted as ISO_LOCAL_TIME text, passed with the holder's locale to the
            // converter's formatTime, and uppercased; the no-argument toUpperCase uses the default
            // locale, not the holder's.
            startText = timeFormatter.formatTime(startFormat, locale).toUpperCase();
            Intrinsics.checkNotNullExpressionValue(startText, "this as java.lang.String).toUpperCase()");
            // The end is formatted and compared only when a start exists; with a null start both
            // sides show SELECT even if an end is stored.
            if (localTime2 != null) {
                String endFormat = localTime2.format(formatter);
                Intrinsics.checkNotNullExpressionValue(endFormat, "format(...)");
                endText = timeFormatter.formatTime(endFormat, locale).toUpperCase();
                Intrinsics.checkNotNullExpressionValue(endText, "this as java.lang.String).toUpperCase()");
                // isAfter is strict, so equal times take the same-day branch. Example: 22:00 to
                // 06:00 counts as after, 09:00 to 09:00 does not.
                boolean after = localTime.isAfter(localTime2);
                TimeSlotsAdapter adapter = holder.adapter;
                if (after) {
                    if (adapter.allowOvernight) {
                        timesValid = 0;
                    } else {
                        TwoInputView timeInput = holder.getTimeInput();
                        String label = view.getResources().getString(StringRes2.to_next_day);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        timeInput.setRightLabel(label);
                        Function2 onTabNextDay = adapter.onTabNextDay;
                        if (onTabNextDay != null) {
                            onTabNextDay.invoke(Boolean.TRUE, holder.getBindingAdapterPosition());
                        }
                    }
                } else {
                    TwoInputView timeInput = holder.getTimeInput();
                    String label = view.getResources().getString(StringRes2.to_hour);
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    timeInput.setRightLabel(label);
                    Function2 onTabNextDay = adapter.onTabNextDay;
                    if (onTabNextDay != null) {
                        onTabNextDay.invoke(Boolean.FALSE, holder.getBindingAdapterPosition());
                    }
                }
            }
        }
        // Both texts are set even when the times were rejected, and the toast then shows again on
        // every bind of that row.
        holder.getTimeInput().setLeftValue(startText);
        holder.getTimeInput().setRightValue(endText);
        if (timesValid == 0) {
            Toast.makeText(view.getContext(), StringRes2.invalid_times_message, Toast.LENGTH_SHORT).show();
        }
        holder.getTimeInput().reset();
        ImageButton imageButton = (ImageButton) holder.deleteButton.getValue();
        Intrinsics.checkNotNullExpressionValue(imageButton, "<get-buttonDelete>(...)");
        // The delete button is hidden while only one slot exists, so
        // the last slot has no delete button.
        imageButton.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The cast relies on RecyclerView passing itself as the parent to onCreateViewHolder.
        return new TimeSlotViewHolder(this, (RecyclerView) parent);
    }
}
