package crashlytics;

/**
 * What a crash-time send needs: the controller whose reports are sent and whether the reports
 * carry the current session id (on-demand sends do).
 */
public final class CrashContext {
    public final ReportTasks controller;
    public final boolean includeSessionId;

    public CrashContext(ReportTasks controller, boolean includeSessionId) {
        this.controller = controller;
        this.includeSessionId = includeSessionId;
    }
}
