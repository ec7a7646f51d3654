package network;

import app.attribute.result.ServerStatus;

/** A server's answer with one text value: its status, the value on OK and the error message otherwise. */
public final class ServerResponse {
    public ServerStatus status;
    public String value;
    public String error;
}
