package app.core.common.ui.base;

import android.text.TextUtils;

import app.base.BaseActivity;
import app.resources.CareBaseApplication;

/** The app-wide visitor session. */
public final class AppContext {
    private AppContext() {
    }

    /**
     * Starts a visitor session (a new visitor id, after which the flags load) when none is stored, or always when
     * force is set.
     */
    public static void fetchVisitorSessionInfo(boolean force) {
        String visitorId = CareBaseApplication.getPreferences().getString("X-Care.com-CZEN-Visitor-ID", "");
        if (force || TextUtils.isEmpty(visitorId)) {
            BaseActivity.clearVisitorSession();
        }
    }
}
