package careapp.core.sdk.experience.api;

import android.content.Intent;

import careapp.core.auth.gate.GateLauncher;

import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity;

/**
 * The app's experience as the job picker reaches it: its gate launcher opens the visitor's welcome (sign up or log
 * in) for a result under the caller's request code.
 */
public class CareSdkExperience {
    private final GateLauncher gateLauncher = (activity, requestCode) ->
            activity.startActivityForResult(new Intent(activity, SeekerVisitorHomeActivity.class), requestCode);

    public GateLauncher gateLauncher() {
        return gateLauncher;
    }
}
