package crashreports;

/**
 * One crash report waiting to be sent, named by the session it belongs to.
 */
public final class SessionReport {
    public final String sessionId;
    public final byte[] payload;

    public SessionReport(String sessionId, byte[] payload) {
        this.sessionId = sessionId;
        this.payload = payload;
    }
}
