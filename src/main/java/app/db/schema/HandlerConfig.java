package app.db.schema;

/**
 * Told when a work item has finished: its id, and whether it must be run again.
 */
public interface HandlerConfig {
    void onWorkDone(String workSpecId, boolean needsReschedule);
}
