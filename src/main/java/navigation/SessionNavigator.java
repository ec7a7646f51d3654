package navigation;

import android.app.Activity;

/** Opens the member's home once a flow has ended the session's current step (the home shell's navigator). */
public final class SessionNavigator {
    public static void openHome(Activity activity) {
        app.AppComponent.instance.get().homeNavigator.openHome(activity);
    }
}
