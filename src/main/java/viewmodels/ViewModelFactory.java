/*
 * Creates the rate, SMS opt-in and contact view models, each over a new RequestRepository with a
 * new RequestDataSource, so no two models made here share one.
 */
package viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import datasource.RequestDataSource;
import repository.RequestRepository;

/** Builds the payment screens' view models, each over a repository with its own data source. */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is also true for the model's supertypes, so these checks run in order
        // and a request for ViewModel itself gets a RateViewModel.
        if (modelClass.isAssignableFrom(RateViewModel.class)) {
            return (T) new RateViewModel(new RequestRepository(new RequestDataSource()));
        }
        if (modelClass.isAssignableFrom(SmsOptInViewModel.class)) {
            return (T) new SmsOptInViewModel(new RequestRepository(new RequestDataSource()));
        }
        if (modelClass.isAssignableFrom(ContactViewModel.class)) {
            return (T) new ContactViewModel(new RequestRepository(new RequestDataSource()));
        }
        throw new IllegalArgumentException("Model " + modelClass + " is not supported by this factory");
    }
}
