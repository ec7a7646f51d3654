package app.upload;

/**
 * Sends the stored events of a transport context: it keeps the event store and the scheduler of
 * the next upload.
 */
public final class EventUploader {
    public final Object eventStore;
    public final Object scheduler;

    public EventUploader(Object eventStore, Object scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
