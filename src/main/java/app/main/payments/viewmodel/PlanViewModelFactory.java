/*
 * Returns a new PlanViewModel whatever class is asked for. Because the cast is unchecked, asking
 * for any other class fails only where the result is used.
 */
package app.main.payments.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the plan choice's state (PlanViewModel). */
public final class PlanViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PlanViewModel();
    }
}
