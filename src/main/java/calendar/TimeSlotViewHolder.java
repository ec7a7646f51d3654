/*
 * Row holder for one time slot in TimeSlotsAdapter. Construction inflates the row, checks that its
 * delete button and two-part start/end input exist, and registers itself as the listener of both.
 * Clicks are turned into calls on the owning adapter's public callback fields: each handler looks
 * up its slot in the adapter's timeSlots list by getBindingAdapterPosition(), so the holder stores
 * no slot data of its own, only the locale read at construction, which the adapter uses when
 * formatting times.
 */
package calendar;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;

import com.drarivia.patternlib.hoopla.calendar.TwoInputView;

import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.LocalTime;
import java.util.Locale;

public final class TimeSlotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TwoInputListener {
    public final TimeSlotsAdapter adapter;
    /**
     * Both views are Lazy values backed by PackageNameHolder with indexes 0 and 1; the constructor
     * reads each of them, so both are resolved before the first bind.
     */
    public final Lazy deleteButton = LazyKt.lazy(new PackageNameHolder(this, 0));
    public final Lazy timeInput = LazyKt.lazy(new PackageNameHolder(this, 1));
    public final Locale locale;

    private static FrameLayout inflateRoot(RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, since RecyclerView attaches rows to itself.
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_time_slot, parent, false);
        int missingId = ViewIds.buttonDelete;
        FrameLayout frameLayout;
        // Checks both required child views before the holder is built. missingId tracks the view being
        // checked, so the exception names the first one that is absent.
        bound: {
            if ((ImageButton) ViewBindings.findChildViewById(viewInflate, missingId) != null) {
                frameLayout = (FrameLayout) viewInflate;
                missingId = ViewIds.tivTimeSlot;
                if ((TwoInputView) ViewBindings.findChildViewById(viewInflate, missingId) != null) {
                    break bound;
                }
            }
            // getResourceName turns the numeric ID into its full resource name for the exception
            // message.
            String resourceName = viewInflate.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return frameLayout;
    }

    public TimeSlotViewHolder(TimeSlotsAdapter adapter, RecyclerView parent) {
        // inflateRoot runs before super, so a row layout missing a required child fails before any
        // holder exists.
        super(inflateRoot(parent));
        this.adapter = adapter;
        ((ImageButton) this.deleteButton.getValue()).setOnClickListener(this);
        getTimeInput().setListener(this);
        // Takes the first locale in the configuration's list; checkNotNull fails at once if the
        // list yields none.
        Locale locale = parent.getContext().getResources().getConfiguration().getLocales().get(0);
        Intrinsics.checkNotNull(locale);
        this.locale = locale;
    }

    @Override
    public final void onSecondInputClick(String currentValue) {
        Intrinsics.checkNotNullParameter(currentValue, "currentValue");
        TimeSlotsAdapter adapter = this.adapter;
        // currentValue is not used. The end time already stored in timeSlots at index getBindingAdapterPosition() is
        // reported, and nothing is reported while that time is null.
        LocalTime localTime = (LocalTime) ((Pair) adapter.timeSlots.get(getBindingAdapterPosition())).getSecond();
        if (localTime != null && adapter.onPick != null) {
            // The observer is built with the adapter, this row's position and false; the start
            // handler passes true instead.
            adapter.onPick.invoke(localTime, "End time", new TimePickerObserver(adapter, getBindingAdapterPosition(), false));
        }
        if (localTime != null) {
            // onEndTimeChanged fires right away with the currently stored end time, before any
            // pick completes and whether or not onPick is set.
            Function2 onEndTimeChanged = adapter.onEndTimeChanged;
            if (onEndTimeChanged != null) {
                onEndTimeChanged.invoke(getBindingAdapterPosition(), localTime);
            }
        }
    }

    @Override
    public final void onFirstInputClick(String currentValue) {
        Intrinsics.checkNotNullParameter(currentValue, "currentValue");
        TimeSlotsAdapter adapter = this.adapter;
        // Same as onSecondInputClick, but for the start time.
        LocalTime localTime = (LocalTime) ((Pair) adapter.timeSlots.get(getBindingAdapterPosition())).getFirst();
        if (localTime != null && adapter.onPick != null) {
            adapter.onPick.invoke(localTime, "Start time", new TimePickerObserver(adapter, getBindingAdapterPosition(), true));
        }
        if (localTime != null) {
            Function2 onStartTimeChanged = adapter.onStartTimeChanged;
            if (onStartTimeChanged != null) {
                onStartTimeChanged.invoke(getBindingAdapterPosition(), localTime);
            }
        }
    }

    /** The row's time input; the lite selector clears it through this. */
    public final TwoInputView rowBinding() {
        return getTimeInput();
    }

    public final TwoInputView getTimeInput() {
        // The first call builds the lazy view; later calls return the same instance.
        return (TwoInputView) this.timeInput.getValue();
    }

    @Override
    public final void onClick(View v) {
        getBindingAdapterPosition();
        // Both delete callbacks receive the same position, onDeleteClicked first and then
        // onRemove. The position is passed on as given, which RecyclerView reports as NO_POSITION
        // (-1) while the row has no adapter position.
        Function1 onDeleteClicked = this.adapter.onDeleteClicked;
        if (onDeleteClicked != null) {
            onDeleteClicked.invoke(getBindingAdapterPosition());
        }
        if (this.adapter.onRemove != null) {
            this.adapter.onRemove.invoke(getBindingAdapterPosition());
        }
    }
}
