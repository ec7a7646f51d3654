package app.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The time-slot sheet TimeSlotChangeObserver works for: it shows a TimeSlotSelectorView whose save
 * signal (kind 0) hands the slots and the apply-to-others state to onSave and closes the sheet, and
 * whose close signal (kind 1) closes it; actionLabel names the last of the two. Nothing in the tree
 * opens it.
 */
public class AccountJobTask extends BottomSheetDialogFragment {
    public TimeSlotSelectorView timeSelectorView;
    public Function2<Object, Object, Unit> onSave = (slots, applyToOthers) -> Unit.INSTANCE;
    public final MutableLiveData<String> actionLabel = new MutableLiveData<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timeSelectorView = new TimeSlotSelectorView(requireActivity(), null);
        timeSelectorView.sameDayLiveData.observe(this, new TimeSlotChangeObserver(this, 0));
        timeSelectorView.clickedLiveData.observe(this, new TimeSlotChangeObserver(this, 1));
        return timeSelectorView;
    }
}
