package app.base;

import android.util.Log;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.callback.Callback;

/**
 * Result of the Auth0 web logout that BaseActivity starts: once the web session is closed, the
 * credentials kept on the device are cleared too.
 */
public final class CareTask implements Callback<Void, AuthenticationException> {
    public final SecureCredentialsManager credentialsManager;
    public final BaseActivity activity;

    public CareTask(SecureCredentialsManager credentialsManager, BaseActivity activity) {
        this.credentialsManager = credentialsManager;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        credentialsManager.clearCredentials();
    }

    @Override
    public void onFailure(AuthenticationException error) {
        // The stored credentials stay, so the member is still signed in on the device.
        Log.w(activity.getClass().getSimpleName(), "Auth0 logout failed: " + error.getCode());
    }
}
