/*
 * Serves as the per-activity Hilt component, holding the application component and the retained
 * ComponentManager it was built from. Its view-model factory builds each ViewModelComponentImpl
 * from those two, plus the saved-state handle and lifecycle that Hilt supplies.
 */
package app.callback;

import app.capture.PhotoEntryPoint;
import app.hilt.BottomBarEntryPoint;
import app.seeker.visitor.VisitorEntryPoint;

import androidx.lifecycle.SavedStateHandle;

import com.drarivia.common.ui.composables.screens.solmenix.SolmeNixViewModel;
import com.drarivia.common.ui.composables.screens.zipcode.WhereDoYouNeedCareViewModel;
import com.drarivia.common.viewmodel.AccountFetchViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.HashMap;

/**
 * The component of one activity: the injectors of the screens (bottom bar home, add photo, visitor
 * welcome) over one application module and one retained component manager.
 */
public final class AppComponent implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, BottomBarEntryPoint, PhotoEntryPoint, VisitorEntryPoint, GeneratedComponent {
    /**
     * The retained component shared by every activity component built from it.
     */
    public final ComponentManager component;
    public final ApplicationComponentImpl module;

    /**
     * The second argument is stored as component; every view-model component built here receives
     * both objects.
     */
    public AppComponent(ApplicationComponentImpl appComponentImpl, ComponentManager notificationComponentImpl) {
        this.module = appComponentImpl;
        this.component = notificationComponentImpl;
    }

    /**
     * The activity's default view-model factory: the Hilt view models' classes, and a builder of
     * the view-model component that makes them (one component per view model).
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Every value is Boolean.TRUE; only the keys carry information.
        HashMap keys = new HashMap();
        keys.put(AccountFetchViewModel.class, Boolean.TRUE);
        keys.put(SolmeNixViewModel.class, Boolean.TRUE);
        keys.put(WhereDoYouNeedCareViewModel.class, Boolean.TRUE);
        // A new anonymous builder is made on each call; its setters store the value and return
        // this for chaining.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, new ViewModelComponentBuilder() {
            SavedStateHandle savedStateHandle;
            ViewModelLifecycle viewModelLifecycle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                this.viewModelLifecycle = lifecycle;
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Uses the values last set; a setter that was never called leaves its field null
                // here.
                return new ViewModelComponentImpl(AppComponent.this.module, AppComponent.this.component, this.savedStateHandle, this.viewModelLifecycle);
            }
        });
    }
}
