package selection;

import android.content.BroadcastReceiver;

import java.util.ArrayList;

/**
 * Process-wide registry of the response-data handlers (ChoiceGroups, each with the keys it answers) and of
 * the listeners told about pushed messages.
 */
public final class JobScheduler2 {
    public static JobScheduler2 instance;

    public final ArrayList groups = new ArrayList();
    public final ArrayList listeners = new ArrayList();
    public BroadcastReceiver receiver;

    public static synchronized JobScheduler2 getInstance() {
        if (instance == null) {
            instance = new JobScheduler2();
        }
        return instance;
    }

    public static JobScheduler2 create() {
        return getInstance();
    }

    /** Adds a group unless one answering the same key is already there. */
    public final synchronized void schedule(ChoiceGroup group) {
        if (!groups.contains(group)) {
            groups.add(group);
        }
    }

    public final synchronized void reset() {
        groups.clear();
    }
}
