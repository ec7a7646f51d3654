package app.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The time-slot sheet that TimeSlotChangeObserver serves (no file of the first commit holds it): it shows a
 * TimeSlotSelectorView, hands the slots and the apply-to-others choice to onSave when the selector's Save finds
 * them valid, and closes on the selector's close control.
 */
public final class AccountJobTask extends BottomSheetDialogFragment {
    public final Function2<Object, Object, Unit> onSave;
    public final MutableLiveData<String> actionLabel = new MutableLiveData<>();
    public TimeSlotSelectorView timeSelectorView;

    public AccountJobTask(Function2<Object, Object, Unit> onSave) {
        this.onSave = onSave;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timeSelectorView = new TimeSlotSelectorView(requireActivity(), null);
        timeSelectorView.sameDayLiveData.observe(getViewLifecycleOwner(), new TimeSlotChangeObserver(this, 0));
        timeSelectorView.clickedLiveData.observe(getViewLifecycleOwner(), new TimeSlotChangeObserver(this, 1));
        return timeSelectorView;
    }
}
