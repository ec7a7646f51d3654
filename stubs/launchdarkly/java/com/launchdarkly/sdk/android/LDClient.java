package com.launchdarkly.sdk.android;

import android.content.Context;

import com.launchdarkly.logging.LDLogger;
import com.launchdarkly.sdk.EvaluationDetail;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDUser;
import com.launchdarkly.sdk.LDValue;

import java.util.Map;
import java.util.concurrent.Future;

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
    /** the flag data and its listeners (newer SDK; the same manager as contextDataManager) */
    public final ContextDataManager z = contextDataManager;
    /** the event side (newer SDK) */
    public final EventManager A = new EventManager();
    /** the connectivity manager (newer SDK) */
    public final ClientConnection B;

    /** the instances by environment name, once init has built them (newer SDK) */
    public static Map<String, LDClient> D;
    /** the shared platform state, environment reporter and task executor (newer SDK) */
    public static d_2 E;
    public static EnvironmentReporter F;
    public static f_2 G;
    /** the context modifiers: environment attributes, then anonymous keys (newer SDK) */
    public static ContextModifier H;
    public static ContextModifier I;
    /** the lock of init */
    public static final Object J = new Object();
    private static volatile LDLogger sharedLogger;

    private LDClient(SharedPrefsFlagStore store, boolean offline) {
        this.c_5 = new DefaultUserManager(new SharedPrefsFlagStoreManager(store));
        this.e = new ConnectivityManager(offline);
        this.B = new ClientConnection(contextDataManager, null);
    }

    /**
     * One environment's client of the newer SDK, for the context; flags answer with their defaults
     * as everywhere in the stand-in.
     */
    public LDClient(d_2 platformState, EnvironmentReporter environmentReporter, f_2 taskExecutor, m0_2 environmentStore,
                    LDContext context, LDConfig config, String mobileKey, String environmentName) throws LaunchDarklyException {
        this.c_5 = null;
        this.e = new ConnectivityManager(config.offline);
        this.B = new ClientConnection(contextDataManager, context);
    }

    /** initLogging(config): the shared logger over the config's log adapter. */
    public static LDLogger g(LDConfig config) {
        LDLogger logger = new LDLogger(config.logAdapter, config.loggerName);
        sharedLogger = logger;
        return logger;
    }

    /** getSharedLogger */
    public static LDLogger d() {
        LDLogger logger = sharedLogger;
        if (logger == null) {
            logger = new LDLogger(new cc.d_2(name -> new ci.a_2(name, ci.c_2.DEBUG), LDConfig.k), "LaunchDarklySdk");
            sharedLogger = logger;
        }
        return logger;
    }

    /** identify(context): switches the flag data to the context; done at once, as nothing is fetched. */
    public Future<Object> e(LDContext context) {
        B.p.set(context);
        contextDataManager.c(context);
        return new i0(null, 1);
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
