package credits;

import java.util.ArrayList;

/**
 * The provider's available credits, as the account answer (availableCredits) gives them, and the
 * listeners told when the count changes. A count below -1 means not loaded yet.
 */
public final class CreditStore {
    public static CreditStore instance;
    public int credits = -2;
    public final ArrayList listeners = new ArrayList();

    public static synchronized CreditStore getInstance() {
        if (instance == null) {
            instance = new CreditStore();
        }
        return instance;
    }

    /** Asks for the account again (its answer sets the count); the callback hears how that went. */
    public void refresh(network.CareRequestGroup group, app.member.StatusCallback callback) {
        app.member.ApiResponseHandler.requestAccountSync(
                app.resources.CareBaseApplication.application.getBackgroundTask(), callback);
    }
}
