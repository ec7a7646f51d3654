/*
 * A view model factory that builds a new, unloaded checkout view model whatever class is asked
 * for.
 */
package billing;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the checkout's view model. */
public final class BillingViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Each call returns a fresh instance and ignores modelClass.
        return (T) new BillingViewModel();
    }
}
