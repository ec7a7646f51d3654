package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The dispatcher background work is launched on. */
public final class DispatcherHolder {
    public static final CoroutineDispatcher backgroundDispatcher = Dispatchers.getIO();
}
