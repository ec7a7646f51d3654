package careapp.core.main.data;

import org.json.JSONObject;

import app.attribute.result.ServerStatus;
import app.care.core.data.network.Severity;
import app.member.SessionState;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * The signed-in member's account as the job screens read it: fetch() loads it (a seeker's from seeker/account, a
 * caregiver's from provider/account) and keeps it for the session, where Session.getAccount() finds it.
 */
public final class Accounts {
    private static Account current;
    private static String currentToken;

    /** The account loaded for the session signed in now; null before a fetch returns one. */
    public static Account current() {
        String token = ((SessionState) SessionState.getInstance()).authToken;
        return token != null && token.equals(currentToken) ? current : null;
    }

    public interface AccountCallback {
        void onResult(Account account, Severity severity, String error);
    }

    /** A member's account. */
    public static class Account {
        public final JSONObject json;

        public Account(JSONObject json) {
            this.json = json;
        }
    }

    /** A family's account, with the kinds of care its plan offers besides the usual ones. */
    public static class SeekerAccount extends Account {
        public final boolean backupCareEnabled;
        public final boolean petCareEnabled;

        public SeekerAccount(JSONObject json) {
            super(json);
            backupCareEnabled = json.optBoolean("backupCareEnabled", false);
            petCareEnabled = json.optBoolean("petCareEnabled", false);
        }
    }

    public static void fetch(CareRequestGroup group, final AccountCallback callback) {
        final boolean seeker = ((SessionState) SessionState.getInstance()).isSeeker();
        new ApiRequest(seeker ? "seeker/account" : "provider/account", 1).send(group, (json, status, field, message) -> {
            JSONObject data = json == null ? null : json.optJSONObject("data");
            if (status == ServerStatus.OK && data != null) {
                current = seeker ? new SeekerAccount(data) : new Account(data);
                currentToken = ((SessionState) SessionState.getInstance()).authToken;
                callback.onResult(current, Severity.OK, null);
            } else {
                callback.onResult(null, Severity.ERROR, message);
            }
        });
    }
}
