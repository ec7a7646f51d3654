package com.launchdarkly.sdk.android;

import android.content.Context;

import com.launchdarkly.sdk.EvaluationDetail;
import com.launchdarkly.sdk.LDUser;
import com.launchdarkly.sdk.LDValue;

/**
 * Stand-in for LaunchDarkly's LDClient (its Android SDK is not served here). It reaches nothing:
 * every flag is answered with the default the caller passes, with no variation index. Member
 * names are the ones the app calls (the newer and the older SDK's).
 */
public final class LDClient {
    /** the user manager (older SDK) */
    public final DefaultUserManager c_5;
    /** the connectivity manager (older SDK) */
    public final ConnectivityManager e;
    /** the flag listeners (newer SDK) */
    public final ContextDataManager contextDataManager = new ContextDataManager();

    private LDClient(SharedPrefsFlagStore store, boolean offline) {
        this.c_5 = new DefaultUserManager(new SharedPrefsFlagStoreManager(store));
        this.e = new ConnectivityManager(offline);
    }

    /**
     * init(context, config, user) of the older SDK: a client whose flag store is a preferences
     * file of the app's, offline when the config says so.
     */
    public static LDClient w(Context context, LDConfig config, LDUser user) {
        String mobileKey = config.mobileKeys.get("default");
        SharedPrefsFlagStore store = new SharedPrefsFlagStore(
                context.getSharedPreferences("LaunchDarkly-" + mobileKey + "-" + user.b(), Context.MODE_PRIVATE));
        return new LDClient(store, config.offline);
    }

    /** Asks the clients to reconnect: there is no service to reach. */
    public static void s() {
    }

    /**
     * isInitialized: with no service to reach the client works as the SDK's offline mode, which
     * the SDK counts as initialized (flags answer with their defaults).
     */
    public boolean j() {
        return true;
    }

    /** Sends queued events: there are none. */
    public void flush() {
    }

    /** Closes the client: it holds no connection. */
    public void close() {
    }

    /** Evaluates a flag with its detail: the caller's default, variation index -1. */
    public EvaluationDetail<LDValue> l(String flagKey, LDValue defaultValue, boolean checkType) {
        return EvaluationDetail.a(defaultValue, -1, null);
    }

    /** intVariationDetail (older SDK): the caller's default. */
    public EvaluationDetail<Integer> h(String flagKey, int defaultValue) {
        return EvaluationDetail.a(defaultValue, -1, null);
    }

    /** boolVariationDetail (older SDK): the caller's default. */
    public EvaluationDetail<Boolean> a(String flagKey, boolean defaultValue) {
        return EvaluationDetail.a(defaultValue, -1, null);
    }

    /** doubleVariationDetail (older SDK): the caller's default. */
    public EvaluationDetail<Double> c(String flagKey, double defaultValue) {
        return EvaluationDetail.a(defaultValue, -1, null);
    }

    /** stringVariationDetail (older SDK): the caller's default. */
    public EvaluationDetail<String> t(String flagKey, String defaultValue) {
        return EvaluationDetail.a(defaultValue, -1, null);
    }

    /** jsonValueVariationDetail (older SDK): the caller's default. */
    public EvaluationDetail<LDValue> w(String flagKey, LDValue defaultValue, boolean checkType, boolean detailed) {
        return EvaluationDetail.a(defaultValue, -1, null);
    }
}
