package network;

import app.attribute.result.ServerStatus;

/**
 * One answer as the add-video screen's live data carries it: the status, the value fetched (a
 * text) and, when the status is not OK, the error text to show.
 */
public final class ServerResponse {
    public ServerStatus status;
    public String value;
    public String error;
}
