package app.care.core.ui.base;

/**
 * Remembers, for this run of the app, whether the member has replied in a thread the other side
 * started: a seeker to a caregiver, or a caregiver to a seeker.
 */
public class ReplyTracker {
    public static final ReplyTracker instance = new ReplyTracker();
    public boolean seekerReplied;
    public boolean providerReplied;

    public static ReplyTracker get() {
        return instance;
    }

    public void setSeekerReplied(boolean replied) {
        seekerReplied = replied;
    }

    public void setProviderReplied(boolean replied) {
        providerReplied = replied;
    }
}
