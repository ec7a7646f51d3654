/*
 * Handles the date selector screen's buttons: one instance saves the picked range and closes,
 * another only closes. Both report which happened through the fragment's screenEvent.
 */
package app.attributes;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.drarivia.patternlib.hoopla.calendar.DateSelectorView;

import app.databinding.AddButtonBinding;

public final class DateSelectorClickListener implements View.OnClickListener {
    public final DateSelectorFragment owner;
    // 0 saves the selected dates, any other value only closes the screen
    public final int type;

    public DateSelectorClickListener(DateSelectorFragment dateSelectorFragment, int i) {
        this.type = i;
        this.owner = dateSelectorFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        DateSelectorFragment dateSelectorFragment = this.owner;
        switch (i) {
            case 0:
                MutableLiveData mutableLiveData = dateSelectorFragment.selectedDateRange;
                AddButtonBinding addButtonBinding = dateSelectorFragment.binding;
                // postValue delivers later on the main thread, so screenEvent observers hear "Save
                // Date Screen" before selectedDateRange observers receive the range, which may be
                // null if the selector recorded no change.
                mutableLiveData.postValue(addButtonBinding.dateSelector.getDateChangeEvents().getValue());
                dateSelectorFragment.dismiss();
                dateSelectorFragment.screenEvent.setValue("Save Date Screen");
                return;
            default:
                dateSelectorFragment.dismiss();
                dateSelectorFragment.screenEvent.setValue("Exit Date Screen");
                return;
        }
    }
}
