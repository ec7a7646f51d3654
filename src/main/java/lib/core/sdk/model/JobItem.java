package lib.core.sdk.model;

/** One of the member's jobs that a new message can carry. */
public final class JobItem {
    public final long id;
    public final String title;

    public JobItem(long id, String title) {
        this.id = id;
        this.title = title;
    }
}
