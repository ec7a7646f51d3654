/*
 * Serves as the Hilt component for one view model. It keeps the application component, the view
 * model's SavedStateHandle and lifecycle, and one provider per supported view model. Hilt's view
 * model factory receives a class-to-provider map from it and creates the requested view model on
 * demand.
 */
package app.callback;

import androidx.lifecycle.SavedStateHandle;

import com.drarivia.common.ui.composables.screens.solmenix.SolmeNixViewModel;
import com.drarivia.common.ui.composables.screens.zipcode.WhereDoYouNeedCareViewModel;
import com.drarivia.common.viewmodel.AccountFetchViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ViewModelComponentImpl implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public final ApplicationComponentImpl appComponent;
    /**
     * The SavedStateHandle of the view model being created; provider 2 null-checks it before
     * building.
     */
    public final SavedStateHandle sessionHolder;
    /**
     * Provider 2 null-checks this lifecycle as well.
     */
    public final ViewModelLifecycle viewModelLifecycle;
    public final ViewModelSwitchingProvider accountFetchProvider;
    public final ViewModelSwitchingProvider whereDoYouNeedCareProvider;
    public final ViewModelSwitchingProvider solmeNixProvider;

    public ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl, ComponentManager activityRetainedComponentImpl, SavedStateHandle config, ViewModelLifecycle viewModelLifecycle) {
        this.appComponent = applicationComponentImpl;
        this.sessionHolder = config;
        this.viewModelLifecycle = viewModelLifecycle;
        // Indices 0, 1 and 2 select AccountFetchViewModel, WhereDoYouNeedCareViewModel and
        // SolmeNixViewModel in ViewModelSwitchingProvider.get.
        this.accountFetchProvider = new ViewModelSwitchingProvider(applicationComponentImpl, this, 0);
        this.whereDoYouNeedCareProvider = new ViewModelSwitchingProvider(applicationComponentImpl, this, 1);
        this.solmeNixProvider = new ViewModelSwitchingProvider(applicationComponentImpl, this, 2);
    }

    /** The view models this component builds, by class (what HiltViewModelFactory looks up). */
    @Override
    public final Map getHiltViewModelMap() {
        // A fresh map is built on each call, and each class maps to a provider rather than an
        // instance, so nothing is constructed until the factory calls get.
        HashMap map = new HashMap();
        map.put(AccountFetchViewModel.class, accountFetchProvider);
        map.put(WhereDoYouNeedCareViewModel.class, whereDoYouNeedCareProvider);
        map.put(SolmeNixViewModel.class, solmeNixProvider);
        return map;
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // None of these view models takes assisted arguments, so the assisted map is empty.
        return Collections.emptyMap();
    }
}
