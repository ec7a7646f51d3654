/*
 * Each answer is read afresh at the time of the call from the application, its preferences or the
 * chosen environment; the class keeps no fields of its own.
 */
package app.context;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import app.resources.CareBaseApplication;

/**
 * The application's context provider: answers the network layer from the running application.
 */
public final class DefaultContextProvider implements ContextProvider {
    @Override
    public final Context getContext() {
        return CareBaseApplication.application;
    }

    @Override
    public final String getBaseUrl() {
        // environment() is evaluated on each call, so a server type changed in the build-type
        // screen applies to the next request.
        return environment().config.baseUrl;
    }

    @Override
    public final boolean isDebugEnabled() {
        // True only for a build whose manifest marks it debuggable.
        return (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public final void log(String message) {
        // String.valueOf logs a null message as the text "null".
        Log.d("CareApp", String.valueOf(message));
    }

    @Override
    public final void flushLog() {
    }

    @Override
    public final void reportError(String description) {
        Log.e("CareApp", String.valueOf(description));
    }

    @Override
    public final void recordSuccess(String url) {
    }

    @Override
    public final void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final String getToken() {
        // Null when no token is stored under the session key.
        return CareBaseApplication.getPreferences().getString("session.authToken", null);
    }

    @Override
    public final void handleInvalidToken() {
    }

    @Override
    public final void showUpgradeRequired() {
    }

    @Override
    public final String getCachePrefix() {
        // The same prefix for every environment.
        return "care";
    }
}
