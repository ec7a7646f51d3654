/*
 * Builds the payments view models for a ViewModelProvider: a RewardsViewModel for that exact
 * class, and a RecurringPaymentsViewModel otherwise.
 */
package careapp.shared.payments.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the payments screens' view models. */
public class PaymentsViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass == RewardsViewModel.class) {
            return (T) new RewardsViewModel();
        }
        // Every class but RewardsViewModel ends here and is handed a RecurringPaymentsViewModel
        // cast to T.
        return (T) new RecurringPaymentsViewModel();
    }
}
