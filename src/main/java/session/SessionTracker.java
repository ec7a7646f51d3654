package session;

import java.util.LinkedHashSet;
import java.util.Set;

/** The members whose profiles were opened from a list since it was last cleared. */
public final class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();

    private final Set<Long> viewed = new LinkedHashSet<>();

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void add(long memberId) {
        viewed.add(memberId);
    }

    public synchronized void clear() {
        viewed.clear();
    }
}
