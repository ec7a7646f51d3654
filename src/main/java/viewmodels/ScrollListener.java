package viewmodels;

import androidx.lifecycle.Observer;

import datasource.RequestDataSource;

/**
 * Observer whose kind picks what it does. Kind 1 hands a schedule update answer from the data source
 * to the RateViewModel: the saved schedule to scheduleResult, or the error text to errorMessage.
 */
public final class ScrollListener implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ScrollListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1) {
            RateViewModel model = (RateViewModel) target;
            RequestDataSource.ScheduleUpdate update = (RequestDataSource.ScheduleUpdate) value;
            if (update == null) {
                return;
            }
            if (update.schedule != null) {
                model.scheduleResult.setValue(update.schedule);
            } else {
                model.errorMessage.setValue(update.error);
            }
        }
    }
}
