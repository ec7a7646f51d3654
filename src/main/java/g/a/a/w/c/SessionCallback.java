package g.a.a.w.c;

import app.care.core.data.network.Severity;

/** Told how a session call ended, with the page the server names to go on to and its token (either may be null). */
public interface SessionCallback {
    void onResult(Severity severity, String careAndroidId, String token);
}
