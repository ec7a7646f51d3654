package androidx.fragment.app;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

import org.json.JSONObject;

import com.drarivia.common.ui.oauth.OauthResponse;

import oauth.OauthViewModel;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.member.SessionState;

/**
 * The app's own answer handler kept under a library package, chosen by kind. Kind 5 takes the
 * mobile/refreshSession answer that BaseActivity.onRestart asks for: the session's login fields
 * come back as at login and are saved again, under the name already held. Kind 3 takes the answer of
 * OauthViewModel's code-for-token exchange: the auth state (extra) takes it in, and the login result
 * is posted, with the serialised state on success or the error otherwise. Kind 16 takes the answer of the one-time
 * offer bought from the background check upsell banner (target), with the banner's result (extra).
 * Kind 20 is the scroll owner of the one-time availability calendar's day columns (target, the calendar).
 */
public final class d_2 implements ResponseCallback, AuthorizationService.TokenResponseCallback,
        com.drarivia.patternlib.MessageDialog.ButtonListener, availability.ScrollListener {
    public final Object target;
    public final int kind;
    public final Object extra;

    public d_2(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus serverStatus, String errorMessage, String errorDescription) {
        if (kind == 16) {
            // the one-time offer bought from the background check upsell: the banner closes with the offer's
            // result (extra); a refused payment keeps it open with the server's message
            android.app.Activity banner = (android.app.Activity) target;
            if (serverStatus == ServerStatus.OK) {
                banner.setResult(android.app.Activity.RESULT_OK, (android.content.Intent) extra);
                banner.finish();
            } else {
                android.widget.Toast.makeText(banner, errorDescription, android.widget.Toast.LENGTH_LONG).show();
            }
            return;
        }
        if (kind != 5 || serverStatus != ServerStatus.OK || response == null) {
            return;
        }
        JSONObject data = response.optJSONObject("data");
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

    @Override
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        OauthViewModel model = (OauthViewModel) target;
        AuthState state = (AuthState) extra;
        state.update(response, ex);
        OauthResponse result;
        if (response != null) {
            result = new OauthResponse(true, null, null, false, state.jsonSerializeString());
        } else {
            result = new OauthResponse(false, ex != null ? ex.toJsonString() : null, ex != null ? ex.errorDescription : null,
                    AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.equals(ex), null);
        }
        model.loading.setValue(Boolean.FALSE);
        model.loginResult.setValue(result);
    }

    /** Kind 8: the availability card's dismiss prompt (target the card's holder, extra its module) was confirmed. */
    @Override
    public void onButtonClick(com.drarivia.patternlib.MessageDialog dialog, com.drarivia.patternlib.ButtonType button) {
        com.drarivia.dashboard.presenter.booking.AvailabilityCardsViewHolder.onDismissConfirmed(
                (com.drarivia.dashboard.presenter.booking.AvailabilityCardsViewHolder) target,
                (com.drarivia.dashboard.model.DashboardModule) extra, dialog, button);
    }
}
