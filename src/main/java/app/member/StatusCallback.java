package app.member;

import app.attribute.result.ServerStatus;

/**
 * Callback reporting a server status and an error text.
 */
public interface StatusCallback {
    public void onStatus(ServerStatus result, String errorStatus);
}
