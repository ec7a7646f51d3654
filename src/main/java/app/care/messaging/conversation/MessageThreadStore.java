/*
 * Keeps one MessageThread per thread id and one per member id for the whole process, creating each
 * on first request so later requests get the same object and its loaded state.
 */
package app.care.messaging.conversation;

import java.util.HashMap;
import java.util.Map;

/** The message threads of this run, one for each thread id and one for each member written to without one. */
public final class MessageThreadStore {
    private static final MessageThreadStore INSTANCE = new MessageThreadStore();
    private final Map<String, MessageThread> byThread = new HashMap<>();
    private final Map<Long, MessageThread> byMember = new HashMap<>();

    public static MessageThreadStore get() {
        return INSTANCE;
    }

    /**
     * Synchronized so two callers never create two threads for one key; a thread made here has
     * member id 0.
     */
    public synchronized MessageThread forThread(String threadId) {
        MessageThread thread = byThread.get(threadId);
        if (thread == null) {
            thread = new MessageThread(threadId, 0L);
            byThread.put(threadId, thread);
        }
        return thread;
    }

    /**
     * Stays filed under memberId even after the server gives it a threadId.
     */
    public synchronized MessageThread forMember(long memberId) {
        MessageThread thread = byMember.get(memberId);
        if (thread == null) {
            thread = new MessageThread(null, memberId);
            byMember.put(memberId, thread);
        }
        return thread;
    }
}
