package app.config;

import app.config.model.ExperimentDescription;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Runs after fetched values were stored as the active ones: activation succeeded exactly when the
 * store did.
 */
public final class ActivationContinuation implements Continuation<ExperimentDescription, Boolean> {
    public final InstanceImpl instance;

    public ActivationContinuation(InstanceImpl instance) {
        this.instance = instance;
    }

    @Override
    public Boolean then(Task<ExperimentDescription> task) {
        return task.isSuccessful();
    }
}
