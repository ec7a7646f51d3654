package app.config;

import java.util.concurrent.Executor;

/**
 * A remote config instance: the store of its activated values and the executor its work runs on.
 */
public final class InstanceImpl {
    public final ConfigStore storage;
    public final Executor executor;

    public InstanceImpl(ConfigStore storage, Executor executor) {
        this.storage = storage;
        this.executor = executor;
    }
}
