package selection;

import android.content.BroadcastReceiver;

import java.util.ArrayList;

/**
 * The process-wide registry of choice groups (a handler with the tags it answers for); the session
 * clears it on logout and unregisters its receiver.
 */
public final class JobScheduler2 {
    public static JobScheduler2 instance;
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

    /** Adds the group unless one for the same tag is already registered. */
    public final synchronized void schedule(ChoiceGroup group) {
        if (!listeners.contains(group)) {
            listeners.add(group);
        }
    }

    public final void register(ChoiceGroup group) {
        schedule(group);
    }

    public final synchronized void reset() {
        listeners.clear();
    }
}
