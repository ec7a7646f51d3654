package calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;

import com.drarivia.patternlib.hoopla.calendar.TwoInputView;

import app.util.compose.l1_2;

import app.json.a1_2;

import java.time.LocalTime;
import java.util.Locale;

import m3.g1_2;

public final class TimeSlotViewHolder extends g1_2 implements View.OnClickListener, TimeSlotListener {
    public final TimeSlotsAdapter adapter;
    public final pj.l_2 deleteButton = a1_2.I(new PackageNameHolder(this, 0));
    public final pj.l_2 timeInput = a1_2.I(new PackageNameHolder(this, 1));
    public final Locale locale;

    public TimeSlotViewHolder(TimeSlotsAdapter adapter, RecyclerView parent) {
        tc.b_2.m(parent, "parent");
        this.adapter = adapter;
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_time_slot, parent, false);
        int missingId = ViewIds.buttonDelete;
        FrameLayout frameLayout;
        // Checks both required child views before super(). missingId tracks the view being
        // checked, so the exception names the first one that is absent.
        bound: {
            if ((ImageButton) l1_2.n(missingId, viewInflate) != null) {
                frameLayout = (FrameLayout) viewInflate;
                missingId = ViewIds.tivTimeSlot;
                if ((TwoInputView) l1_2.n(missingId, viewInflate) != null) {
                    break bound;
                }
            }
            String resourceName = viewInflate.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root must be a FrameLayout, and it becomes this holder's item view.
        super(frameLayout);
        ((ImageButton) this.deleteButton.getValue()).setOnClickListener(this);
        getTimeInput().setListener(this);
        // Uses the first configured locale, which the adapter uses to format this row's times.
        Locale locale = parent.getContext().getResources().getConfiguration().getLocales().get(0);
        tc.b_2.j(locale);
        this.locale = locale;
    }

    @Override
    public final void onEndChanged(String currentValue) {
        tc.b_2.m(currentValue, "currentValue");
        TimeSlotsAdapter adapter = this.adapter;
        // currentValue is not used. The end time already stored in timeSlots at index e() is
        // reported, and nothing is reported while that time is null.
        LocalTime localTime = (LocalTime) ((pj.i_2) adapter.timeSlots.get(e())).A;
        if (localTime != null) {
            ak.n_2 onEndTimeChanged = adapter.onEndTimeChanged;
            if (onEndTimeChanged != null) {
                onEndTimeChanged.invoke(e(), localTime);
            }
        }
    }

    @Override
    public final void onStartChanged(String currentValue) {
        tc.b_2.m(currentValue, "currentValue");
        TimeSlotsAdapter adapter = this.adapter;
        // Same as onEndChanged, but for the start time.
        LocalTime localTime = (LocalTime) ((pj.i_2) adapter.timeSlots.get(e())).z;
        if (localTime != null) {
            ak.n_2 onStartTimeChanged = adapter.onStartTimeChanged;
            if (onStartTimeChanged != null) {
                onStartTimeChanged.invoke(e(), localTime);
            }
        }
    }

    public final TwoInputView getTimeInput() {
        return (TwoInputView) this.timeInput.getValue();
    }

    @Override
    public final void onClick(View v) {
        e();
        ak.k_2 onDeleteClicked = this.adapter.onDeleteClicked;
        // onDeleteClicked is optional, and with none set the tap does nothing.
        if (onDeleteClicked != null) {
            onDeleteClicked.invoke(e());
        }
    }
}
