/*
 * Observes Boolean values for an AccountJobTask that holds a time-slot selector, with kind
 * choosing save or close handling. Kind 0 acts only on true. It reads the selector's time slots
 * and current selection, passes both to onSave, dismisses, and sets actionLabel to Save Time Slot.
 * Any other kind dismisses and sets Close Time Slot whatever the value is.
 */
package app.schedule;

import androidx.lifecycle.Observer;

import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite;
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorView;
import com.drarivia.patternlib.databinding.TimeSelectorViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSlotChangeObserver implements Observer {
    public final int kind;
    public final AccountJobTask viewModel;

    public TimeSlotChangeObserver(AccountJobTask accountJobTask, int i) {
        this.kind = i;
        this.viewModel = accountJobTask;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        AccountJobTask accountJobTask = this.viewModel;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(accountJobTask, "this$0");
                // A null value throws here before any branch is taken; false is ignored.
                Intrinsics.checkNotNull(bool);
                if (bool.booleanValue()) {
                    TimeSlotSelectorView timeSlotSelectorView = accountJobTask.timeSelectorView;
                    // timeSelectorView and its binding must both be set before a true value
                    // arrives. Otherwise an UninitializedPropertyAccessException is thrown and
                    // onSave is not called.
                    if (timeSlotSelectorView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("timeSelectorView");
                        throw null;
                    }
                    TimeSelectorViewBinding selectorBinding = timeSlotSelectorView.binding;
                    if (selectorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Object value = selectorBinding.timeSelectorLite.getTimeSlots().getValue();
                    TimeSlotSelectorView timeSlotSelectorView2 = accountJobTask.timeSelectorView;
                    if (timeSlotSelectorView2 != null) {
                        // The onSave callback runs before dismiss and before the label is updated.
                        accountJobTask.onSave.invoke(value, timeSlotSelectorView2.selection.getValue());
                        accountJobTask.dismiss();
                        accountJobTask.actionLabel.setValue("Save Time Slot");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("timeSelectorView");
                    throw null;
                }
                return;
            default:
                ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(accountJobTask, "this$0");
                accountJobTask.dismiss();
                accountJobTask.actionLabel.setValue("Close Time Slot");
                return;
        }
    }
}
