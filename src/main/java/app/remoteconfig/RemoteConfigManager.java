/*
 * Keeps one shared wrapper around FirebaseRemoteConfig. On construction it sets the fetch settings
 * and app-specific defaults; afterwards it answers access-level questions from the config's string
 * values. getInstance creates the wrapper on first use. fetch starts the fetch-then-activate chain
 * run by RemoteConfigFetchListener, which also fills values. getAccessLevel reads remoteConfig
 * directly rather than the values map, so it sees defaults or earlier activated values until a new
 * activation completes.
 */
package app.remoteconfig;

import app.resources.RemoteConfigResources;

import com.bumptech.glide.e_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public final class RemoteConfigManager {
    public static volatile RemoteConfigManager instance;
    public final HashMap values = new HashMap();
    public FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager() {
        if (this.remoteConfig == null) {
            this.remoteConfig = FirebaseRemoteConfig.getInstance();
        }
        // When e_2.isDebugBuild() returns true, the minimum fetch interval is 0 and every fetch
        // goes to the server. Otherwise a fetch within 3600 seconds (one hour) of the last one may
        // be served from the cache.
        long j = e_2.isDebugBuild() ? 0 : 3600;
        if (j >= 0) {
            FirebaseRemoteConfigSettings.Builder settings = new FirebaseRemoteConfigSettings.Builder();
            settings.setFetchTimeoutInSeconds(60);
            settings.setMinimumFetchIntervalInSeconds(j);
            FirebaseRemoteConfig client = this.remoteConfig;
            client.getClass();
            client.setConfigSettingsAsync(settings.build());
            // Defaults come from the seeker resource when e_2.isSeekerApp() returns true and from
            // the provider resource otherwise. Both setters are asynchronous and are not awaited
            // here.
            if (e_2.isSeekerApp()) {
                this.remoteConfig.setDefaultsAsync(RemoteConfigResources.firebase_remote_config_defaults_seekerapp);
            } else {
                this.remoteConfig.setDefaultsAsync(RemoteConfigResources.firebase_remote_config_defaults_providerapp);
            }
        } else {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + j + " is an invalid argument");
        }
    }

    /**
     * Every call takes the class lock, so at most one instance is constructed and all later calls
     * return that same instance.
     */
    public static synchronized RemoteConfigManager getInstance() {
        RemoteConfigManager remoteConfigManager;
        synchronized (RemoteConfigManager.class) {
            if (instance == null) {
                synchronized (Object.class) {
                    if (instance == null) {
                        instance = new RemoteConfigManager();
                    }
                }
            }
            remoteConfigManager = instance;
        }
        return remoteConfigManager;
    }

    public final PermissionState getAccessLevel(String str) {
        // Returns null if the stored string is not one of the constant names,
        // including when it is empty.
        try {
            return PermissionState.valueOf(this.remoteConfig.getString(str));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // An unreadable value (null) gates nothing, as in the app's other access checks, so the log-in
    // goes on as under the defaults' ALLOWED.
    public final boolean isSeekerLoginEnabled() {
        PermissionState state = getAccessLevel("seeker_canLogin");
        return state == null || state == PermissionState.ALLOWED;
    }

    public final boolean isProviderLoginEnabled() {
        // Same rule as the seeker check, but read from provider_canLogin: SOFT_ALLOWED and
        // NOT_ALLOWED both disable log-in, while ALLOWED or an unparsable value allow it.
        PermissionState state = getAccessLevel("provider_canLogin");
        return state == null || state == PermissionState.ALLOWED;
    }

    /** Fetches the remote values; the listener activates them and copies them into values. */
    public final void fetch() {
        this.remoteConfig.fetch().addOnCompleteListener(new RemoteConfigFetchListener(this, 0));
    }
}
