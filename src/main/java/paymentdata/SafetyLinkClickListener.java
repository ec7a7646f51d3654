/*
 * Factory the add-card screen's state is made through, with no arguments.
 */
package paymentdata;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the add-card screen's state (CreditCardViewModel). */
public final class SafetyLinkClickListener implements ViewModelProvider.Factory {
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is ignored; asking for another type fails where the result is used.
        return (T) new CreditCardViewModel();
    }
}
