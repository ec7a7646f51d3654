package x2.a.b.b;

import app.base.BaseActivity;

import com.drarivia.helper.AppHelper;

/** The app's static helpers that were merged into this class. */
public final class a {
    private a() {
    }

    /** Opens the signed-in member's home. */
    public static void y0(BaseActivity activity) {
        AppHelper.openHomeScreen(activity, false, 0, null);
    }
}
