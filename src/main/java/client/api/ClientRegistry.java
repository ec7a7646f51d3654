/*
 * Keeps a synchronized, weakly keyed set of clients whose entries drop once collected, plus a
 * RecordingTimer bound to this registry.
 */
package client.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ClientRegistry {
    public final Set clients = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    public final RecordingTimer listener;

    public ClientRegistry() {
        this.listener = new RecordingTimer(this);
    }
}
