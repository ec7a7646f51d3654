package app.credits;

import java.util.ArrayList;
import java.util.List;

import app.attribute.result.RequestQueue;
import app.member.ApiResponseHandler;

/**
 * The sitter's pay-per-apply credit count, one per process. MemberProfile2 sets it from the
 * account's businessModel.*.availableCredits and tells the listeners when it changes.
 */
public final class CreditStore {
    private static CreditStore instance;

    /** Below -1 until an account has been read (BaseActivity loads the credits while it is). */
    public int credits = -2;
    public final List<Object> listeners = new ArrayList<>();

    public static synchronized CreditStore getInstance() {
        if (instance == null) {
            instance = new CreditStore();
        }
        return instance;
    }

    /** The count comes with the provider account, so loading asks for the account. */
    public void load(RequestQueue requestQueue) {
        ApiResponseHandler.requestAccountSync(requestQueue, null);
    }

    /** A push said the count changed: the account is asked for again. */
    public void update(RequestQueue requestQueue) {
        load(requestQueue);
    }
}
