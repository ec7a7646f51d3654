/*
 * Keeps login credentials in preference-backed storage under four keys: the serialized
 * credentials, the access-token expiry, the overall expiry and a can-refresh flag.
 * clearCredentials deletes all four keys, and hasValidCredentials reads them back to decide,
 * without any network call, whether usable credentials exist. The constructor also builds a job
 * task over the same storage and a single-thread executor.
 */
package app.credentials;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import auth.BaseStorage;

import com.google.gson.j_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timing.DefaultClock;

public final class CredentialsManager extends CredentialsManagerBase {
    public final AccountJobTask jobTask;
    public final Executor executor;
    public final j_2 gson;

    public CredentialsManager(Context context, BaseStorage baseStorage, CollapsibleView storage) {
        super(baseStorage, storage, new DefaultClock());
        tc.b_2.m(context, "context");
        this.jobTask = new AccountJobTask(context, storage);
        // A single-thread executor runs submitted tasks one at a time, in the order they were
        // submitted.
        ExecutorService service = Executors.newSingleThreadExecutor();
        tc.b_2.l(service, "newSingleThreadExecutor()");
        this.executor = service;
        this.gson = com.auth0.android.request.internal.b_2.a;
    }

    public final void clearCredentials() {
        Storage storage = this.storage;
        ((CollapsibleView) storage).remove("com.auth0.credentials");
        ((CollapsibleView) storage).remove("com.auth0.credentials_access_token_expires_at");
        ((CollapsibleView) storage).remove("com.auth0.credentials_expires_at");
        ((CollapsibleView) storage).remove("com.auth0.credentials_can_refresh");
    }

    /**
     * minTtl is in seconds, since it is multiplied by 1000 before being added to the millisecond
     * wall clock. Empty credentials text or a missing overall expiry gives false. While the
     * overall expiry is in the future, the result is true if the access-token expiry is zero or
     * negative, or later than now plus minTtl. Every other case falls back to the stored
     * can-refresh flag, which counts as false when absent. Example: now 1,000,000, minTtl 60,
     * access expiry 1,050,000; that is not above 1,060,000, so the can-refresh flag decides.
     */
    public final boolean hasValidCredentials(long minTtl) {
        CollapsibleView store = (CollapsibleView) this.storage;
        String credentials = store.getString("com.auth0.credentials");
        SharedPreferences accessPreferences = store.preferences;
        Long accessTokenExpiresAt = accessPreferences.contains("com.auth0.credentials_access_token_expires_at") ? Long.valueOf(accessPreferences.getLong("com.auth0.credentials_access_token_expires_at", 0)) : null;
        if (accessTokenExpiresAt == null) {
            // An absent key becomes 0, which the check further down treats as having no
            // access-token expiry.
            accessTokenExpiresAt = 0L;
        }
        long accessExpiry = accessTokenExpiresAt.longValue();
        SharedPreferences expiryPreferences = store.preferences;
        Long expiresAt = expiryPreferences.contains("com.auth0.credentials_expires_at") ? Long.valueOf(expiryPreferences.getLong("com.auth0.credentials_expires_at", 0)) : null;
        store.getClass();
        SharedPreferences refreshPreferences = store.preferences;
        Boolean canRefresh = refreshPreferences.contains("com.auth0.credentials_can_refresh") ? Boolean.valueOf(refreshPreferences.getBoolean("com.auth0.credentials_can_refresh", false)) : null;
        if (!TextUtils.isEmpty(credentials) && expiresAt != null) {
            long expiry = expiresAt.longValue();
            this.clock.getClass();
            if (expiry > System.currentTimeMillis()) {
                if (accessExpiry <= 0) {
                    return true;
                }
                this.clock.getClass();
                if (accessExpiry > minTtl * 1000 + System.currentTimeMillis()) {
                    return true;
                }
            }
            return canRefresh != null && canRefresh.booleanValue();
        }
        return false;
    }
}
