package g.a.a.w;

import app.base.BaseActivity;

/**
 * The session as the gating roadblock reaches it (an older build's session API): singleton() is
 * the one instance; onAccessNotAllowed() is told when the roadblock shows that the member may not
 * use the app, and clears the gating check so every screen checks the member's access again.
 */
public final class Session {
    private static final Session INSTANCE = new Session();

    public static Session singleton() {
        return INSTANCE;
    }

    public void onAccessNotAllowed() {
        BaseActivity.gatingChecked = false;
    }
}
