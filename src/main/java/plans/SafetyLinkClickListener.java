/*
 * Builds a PlanObserver whatever class is asked for, so it suits only requests for PlanObserver.
 */
package plans;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the plan choice's state (PlanObserver). */
public final class SafetyLinkClickListener implements ViewModelProvider.Factory {
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PlanObserver();
    }
}
