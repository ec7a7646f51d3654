package wrapping;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The dispatcher a view model's background work runs on, handed in by the view-model component
 * (the IO dispatcher).
 */
public abstract class WrapperBase {
    public final CoroutineDispatcher dispatcher;

    public WrapperBase(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
