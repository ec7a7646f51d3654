package api;

import java.util.List;

import app.attribute.result.ServerStatus;

/** Outcome of a media request: the server status, the items it returned and its message. */
public final class ApiResult {
    public ServerStatus status;
    public List data;
    public String message;
}
