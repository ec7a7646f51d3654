package lib.core.sdk.model;

import java.util.ArrayList;

/** What the compose screen opens with: the draft kept for the recipient, the member's jobs, and whether a job goes with the message. */
public final class MessageScreenData {
    public final String draft;
    public final ArrayList<JobItem> jobs;
    public final boolean jobAttached;

    public MessageScreenData(String draft, ArrayList<JobItem> jobs, boolean jobAttached) {
        this.draft = draft;
        this.jobs = jobs;
        this.jobAttached = jobAttached;
    }
}
