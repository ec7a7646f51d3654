package app.config;

import app.config.model.ExperimentDescription;
import com.google.android.gms.tasks.Task;

/**
 * Keeps one set of remote config values; put stores a new set and completes with it.
 */
public interface ConfigStore {
    Task<ExperimentDescription> put(ExperimentDescription description);
}
