package app.care.core.service;

import java.io.Serializable;

/**
 * A caregiver's background check report as the server gave it for the member viewing it (kept across the
 * conversation's restarts, so the report is loaded once).
 */
public final class BgcReport implements Serializable {
    public final long memberId;
    /** The server's answer, as it came (JSON text). */
    public final String details;

    public BgcReport(long memberId, String details) {
        this.memberId = memberId;
        this.details = details;
    }

    /** Hears the loaded report, or null with the server's message. */
    public interface Callback {
        void onResult(BgcReport report, app.care.core.data.network.Severity severity, String message);
    }
}
