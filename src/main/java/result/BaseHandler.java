package result;

import app.attribute.result.ServerStatus;

/**
 * Handles the status of a server answer (CalendarManager takes its calendar updates' statuses).
 */
public interface BaseHandler {
    void handleStatus(ServerStatus status);
}
