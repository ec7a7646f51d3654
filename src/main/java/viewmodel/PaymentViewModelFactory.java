/*
 * Builds a new PaymentViewModel on every create, whatever class is asked for, so the unchecked
 * cast holds only for PaymentViewModel.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the payment form's view model. */
public final class PaymentViewModelFactory implements ViewModelProvider.Factory {
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new PaymentViewModel();
    }
}
