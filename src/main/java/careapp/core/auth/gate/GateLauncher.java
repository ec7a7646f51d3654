package careapp.core.auth.gate;

import android.app.Activity;

/** Opens the sign-in gate from a screen, which hears the result under the request code. */
public interface GateLauncher {
    void launchGate(Activity activity, int requestCode);
}
