package app.context;

import android.content.Context;

import app.env.Environment;
import com.drarivia.sdk.caremodules.UserSession;
import app.featureflag.ServerTypeStore;
import appinfo.UploadCallbackState;

/**
 * What the app gives the network layer through AppContextHolder: its context, the REST base URL of the
 * chosen environment, connectivity, logging and the answers to session and upgrade errors.
 */
public interface ContextProvider {
    /** The installed app's version facts (one for the process). */
    UploadCallbackState uploadCallbackState = new UploadCallbackState();

    /** The build-type settings (one for the process). */
    PreferencesProvider preferencesProvider = new PreferencesProvider();

    /** The push token registered last (one for the process). */
    PushTokens pushTokens = new PushTokens();

    Context getContext();

    /** The REST base URL, ending in "/" (requests append paths such as "auth/logout"). */
    String getBaseUrl();

    /** The environment of the server type picked in the build-type screen. */
    default Environment environment() {
        return Environment.forServerType(ServerTypeStore.retrieveServerType(), ServerTypeStore.preferences());
    }

    boolean isDebugEnabled();

    boolean isNetworkAvailable();

    void log(String message);

    void flushLog();

    void reportError(String description);

    void recordSuccess(String url);

    void showMessage(String message);

    /** The current auth token, or null or "" when logged out. */
    String getToken();

    /** The logged-in member's session, or null. */
    default UserSession getSession() {
        return UserSession.getInstance();
    }

    /** Called when the server refuses the session's token. */
    void handleInvalidToken();

    /** Called when the server answers MUST_UPGRADE. */
    void showUpgradeRequired();

    /** The prefix of the response cache's file names. */
    String getCachePrefix();
}
