package androidx.fragment.app;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.member.SessionState;

/**
 * The app's own answer handler kept under a library package, chosen by kind. Kind 5 takes the
 * mobile/refreshSession answer that BaseActivity.onRestart asks for: the session's login fields
 * come back as at login and are saved again, under the name already held.
 */
public final class d_2 implements ResponseCallback {
    public final Object target;
    public final int kind;
    public final Object extra;

    public d_2(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onResponse(JSONObject jSONObject, ServerStatus serverStatus, String str, String str2) {
        if (kind != 5 || serverStatus != ServerStatus.OK || jSONObject == null) {
            return;
        }
        JSONObject data = jSONObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        SessionState session = (SessionState) target;
        String wpsEnrollmentStatus = data.optString("wpsEnrollmentStatus");
        session.saveLogin(session.email, data.optInt("memberId"), data.optString("memberType"),
                data.optString("memberSubscriptionType"), data.optString("overallStatus"),
                data.optString("memberInclination"), data.optBoolean("isEnrolling", false),
                data.optString("authToken"), "null".equals(wpsEnrollmentStatus) ? null : wpsEnrollmentStatus,
                data.optString("memberIdentifier"), data.optBoolean("isWebEnrollment", false));
    }
}
