package shared;

import components.InboxComponent;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** The inbox graph the alerts list shares with its detail (null until one is built), and a launch with defaults. */
public final class CollectionUtils {
    public static InboxComponent inboxComponent;

    /** Kotlin's launch: bit 1 of [mask] leaves the context at its default, bit 2 the start. */
    public static Job launchInScope(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }
}
