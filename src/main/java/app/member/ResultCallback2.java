package app.member;

import app.attribute.result.ServerStatus;

/**
 * Callback for a message result with its id, diagnostic and job status.
 */
public interface ResultCallback2 {
    public void onResult(ServerStatus result, String messageId, String errorDiagnostic, String jobStatus);
}
