package common;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests still waiting for an answer, by key; a finished request's task removes its entry while
 * holding the map's lock.
 */
public final class PendingRequests {
    public final Map<String, Object> pending = new HashMap<>();
}
