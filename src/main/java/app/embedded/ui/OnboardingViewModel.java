/*
 * Starts an onboarding view model at the step saved under "state", else BOOTSTRAP, and sets up two
 * empty live-data holders plus a lazily computed value.
 */
package app.embedded.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.TaskFunction;

public final class OnboardingViewModel extends AndroidViewModel {
    public final OnboardingStep state;
    public final MutableLiveData events;
    public final MutableLiveData results;
    public final Lazy lazyValue;

    public OnboardingViewModel(Application application, SavedStateHandle stateHandler) {
        super(application);
        OnboardingStep state = (OnboardingStep) stateHandler.get("state");
        this.state = state == null ? OnboardingStep.BOOTSTRAP : state;
        this.events = new MutableLiveData<>();
        this.results = new MutableLiveData<>();
        // Built from a TaskFunction given this view model and 4; Kotlin's lazy runs it only on the
        // first getValue().
        this.lazyValue = LazyKt.lazy(new TaskFunction(this, 4));
    }
}
