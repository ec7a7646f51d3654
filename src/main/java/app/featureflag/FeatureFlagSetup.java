/*
 * Registers the current user with the LaunchDarkly-based flag manager and resets that registration
 * when the session changes. registerLaunchDarklyUser builds a FlagConfig (mobile key, flag list,
 * user key, anonymous marker, attributes), replaces the five shared scopes in FeatureFlagScopes
 * and launches the fetch, force-upgrade and register jobs. refreshFeatureFlagsIfNeeded uses the
 * session and the two fetch states to decide whether refreshFeatureFlags runs. refreshFeatureFlags
 * can first close the client and cancel the shared scopes, which leaves the status flow closed. It
 * then re-registers whenever that flow reads closed or initializing.
 */
package app.featureflag;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.db.AppComponentHolder;
import app.db.DialogHelper;
import app.env.Environment2;
import app.env.EnvironmentOrdinals;
import app.featureflags.CallbackInvocationJob;
import app.featureflags.ClientStatus;
import app.featureflags.FeatureFlag;
import app.featureflags.FeatureFlagManager;
import app.featureflags.FlagConfig;
import app.forceupgrade.FeatureFlagManagerSuspend;
import app.featureflags.RegisterUserJob;
import app.featureflags.RemoveAppLifecycleObserverJob;
import app.featureflags.UnregisterAndCloseJob;
import app.logging2.FeatureFlagComponent;
import app.member.MemberProfile;
import app.member.SeekerJobPost;
import app.member.SessionState;
import app.resources.CareBaseApplication;

import com.drarivia.sdk.general.abmanagers.LaunchDarklyManager;
import com.google.gson.Gson;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.LazyKt;


public abstract class FeatureFlagSetup {
    /**
     * Read by refreshFeatureFlagsIfNeeded: a non-enrolling sitter visitor gets a refresh only
     * while this is Fetched. Both fields start at None in the static block.
     */
    public static FetchState fetchState;
    /**
     * The same gate, for non-enrolling, non-sitter visitors with enterprise premium access.
     */
    public static FetchState enterpriseFetchState;

    /**
     * Builds a fresh FlagConfig for the session, but hands it to RegisterUserJob only when
     * FeatureFlagManager.scope is null. The shared scopes are recreated and their jobs launched on
     * every call regardless.
     */
    public static void registerLaunchDarklyUser(CareBaseApplication application) {
        FlagConfig launchDarklyAppConfig = new FlagConfig();
        // Throws when application is null, before any state is changed.
        Intrinsics.checkNotNullParameter(application, "<set-?>");
        launchDarklyAppConfig.application = application;
        CareBaseApplication.singleton().getClass();
        // A null stored server type throws NullPointerException here, in release builds too.
        Intrinsics.checkNotNullExpressionValue(ServerTypeStore.retrieveServerType(), "retrieveServerType(...)");
        // Release builds keep this default key; debug builds choose one by environment.
        String mobileKey = "LD_MOBILE_KEY_DEFAULT";
        if (com.bumptech.glide.e_2.isDebugBuild()) {
            CareBaseApplication.singleton().getClass();
            Environment2 environment = Environment2.fromValue(ServerTypeStore.retrieveServerType());
            // A null environment gives -1. Index 1 and index 2 each select their own key and 3
            // keeps the default. Anything else, -1 included, leaves an empty key.
            int i = environment == null ? -1 : EnvironmentOrdinals.$SwitchMap$app$env$Environment2[environment.ordinal()];
            if (i == 1) {
                mobileKey = "LD_MOBILE_KEY_ENV_1";
            } else if (i == 2) {
                mobileKey = "LD_MOBILE_KEY_ENV_2";
            } else if (i != 3) {
                mobileKey = "";
            }
        }
        launchDarklyAppConfig.environmentKey = mobileKey;
        ArrayList<FeatureFlag> arrayList = launchDarklyAppConfig.listeners;
        arrayList.clear();
        // pendingFlags is a shared static list. It is filled from allFlags for the seeker app, or
        // from mobileFlags for the provider app, but only while it is empty, so the contents from
        // an earlier call are reused as they stand. Any other app kind gets a fresh empty list,
        // leaving the config with no flags.
        ArrayList<FeatureFlag> arrayList2 = FeatureFlags.pendingFlags;
        if (com.bumptech.glide.e_2.isSeekerApp()) {
            if (arrayList2.isEmpty()) {
                arrayList2.addAll(FeatureFlags.allFlags);
            }
        } else {
            if (com.bumptech.glide.e_2.isProviderApp()) {
                if (arrayList2.isEmpty()) {
                    arrayList2.addAll(FeatureFlags.mobileFlags);
                }
            } else {
                arrayList2 = new ArrayList<>();
            }
        }
        arrayList.addAll(arrayList2);
        launchDarklyAppConfig.userKey = FeatureFlags.getUserId();
        // A stored anonymous UUID keeps a signed-out user anonymous
        launchDarklyAppConfig.initialized = (!((SessionState) SessionState.getInstance()).isVisitor()
                && !TextUtils.isEmpty(CareBaseApplication.getPreferences().getString("anonymousUUID", "")))
                || Intrinsics.areEqual(FeatureFlags.getUserId(), FeatureFlags.getAnonymousUuid());
        // initialized is the value logged below as "anonymous". When it is false, the stored
        // anonymousUUID preference is overwritten with an empty string. The first clause of the
        // test above then stays false on later calls until a UUID is stored again.
        if (!launchDarklyAppConfig.initialized) {
            ((SessionState) SessionState.getInstance()).getClass();
            SharedPreferences.Editor editor = CareBaseApplication.getPreferences().edit();
            editor.putString("anonymousUUID", "");
            editor.apply();
        }
        // cachedFlags is cleared and then receives exactly the attributes collected in hashMap2.
        HashMap<String, Object> hashMap = launchDarklyAppConfig.cachedFlags;
        hashMap.clear();
        HashMap<String, Object> hashMap2 = new HashMap<>();
        // Build number and platform are sent for every user; the next two attributes are added
        // only for visitors.
        hashMap2.put("androidAppBuildNumber", Integer.valueOf(CareBaseApplication.getVersionCode()));
        hashMap2.put("platform", "Android");
        if (((SessionState) SessionState.getInstance()).isVisitor()) {
            // Locale.ROOT keeps the lowercasing independent of the device language, so the same
            // member type always yields the same attribute value.
            String lowerCase = ((SessionState) SessionState.getInstance()).memberType.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            hashMap2.put("appUserType", lowerCase);
        }
        // The group attribute is added only for visitors past enrollment; a null client name is
        // skipped.
        if (((SessionState) SessionState.getInstance()).isVisitor() && !((SessionState) SessionState.getInstance()).isEnrolling()) {
            String enterpriseClientName = ((SessionState) SessionState.getInstance()).getEnterpriseClientName();
            if (enterpriseClientName != null) {
                com.bumptech.glide.d_2.p("Enterprise Client attribute:" + enterpriseClientName);
                hashMap2.put("wps_group", enterpriseClientName);
            }
        }
        com.bumptech.glide.d_2.p("attributes() " + hashMap2);
        hashMap.putAll(hashMap2);
        com.bumptech.glide.d_2.p("LD user key: " + launchDarklyAppConfig.userKey + " LD user anonymous: " + launchDarklyAppConfig.initialized);
        // All five scopes are recreated on every call. Any scopes left from an earlier call are
        // cancelled first so their jobs do not keep running.
        if (FeatureFlagScopes.registerScope != null) DialogHelper.cancelScope(FeatureFlagScopes.registerScope);
        if (FeatureFlagScopes.userScope != null) DialogHelper.cancelScope(FeatureFlagScopes.userScope);
        if (FeatureFlagScopes.forceUpgradeScope != null) DialogHelper.cancelScope(FeatureFlagScopes.forceUpgradeScope);
        if (FeatureFlagScopes.amplitudeLoggerScope != null) DialogHelper.cancelScope(FeatureFlagScopes.amplitudeLoggerScope);
        if (FeatureFlagScopes.allFlagsScope != null) DialogHelper.cancelScope(FeatureFlagScopes.allFlagsScope);
        // The new scopes must exist before status changes arrive, because FlagEventCollector
        // launches into userScope, amplitudeLoggerScope and allFlagsScope.
        FeatureFlagScopes.registerScope = DialogHelper.newScope();
        FeatureFlagScopes.userScope = DialogHelper.newScope();
        FeatureFlagScopes.forceUpgradeScope = DialogHelper.newScope();
        FeatureFlagScopes.amplitudeLoggerScope = DialogHelper.newScope();
        FeatureFlagScopes.allFlagsScope = DialogHelper.newScope();
        CoroutineScope scope = FeatureFlagScopes.registerScope;
        if (scope != null) {
            BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FeatureFlagFetchThree());
            CoroutineScope scope2 = FeatureFlagScopes.forceUpgradeScope;
            if (scope2 != null) {
                BuildersKt.launch(scope2, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FeatureFlagManagerSuspend(2, null));
                FeatureFlagComponent featureFlagComponent = AppComponentHolder.featureFlagComponent;
                // AppComponentHolder must already be set up. Otherwise
                // UninitializedPropertyAccessException is thrown after the two jobs above have
                // been launched.
                if (featureFlagComponent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("featureFlagComponent");
                    throw null;
                }
                featureFlagComponent.getFeatureFlagManager();
                // FeatureFlagManager.scope guards against registering twice. Only a null scope
                // (the first call, or one after refreshFeatureFlags cleared it) creates a scope
                // and launches RegisterUserJob with this config. Otherwise the call only logs, and
                // the config built above is not registered.
                if (FeatureFlagManager.scope == null) {
                    FeatureFlagManager.scope = DialogHelper.newScope(Dispatchers.getDefault());
                    BuildersKt.launch(FeatureFlagManager.scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new RegisterUserJob(launchDarklyAppConfig, null));
                    return;
                }
                com.bumptech.glide.d_2.p("registerScope is active now: " + FeatureFlagManager.scope);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("forceUpgradeScope");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("registerScope");
        throw null;
    }

    /**
     * Users who are not visitors, or are still enrolling, always refresh. Visitor sitters refresh
     * only once fetchState is Fetched. Other visitors with enterprise premium access wait for
     * enterpriseFetchState to be Fetched, and the rest refresh at once. Example: a sitter visitor
     * while fetchState is still None gets no refresh, and nothing is changed.
     */
    public static void refreshFeatureFlagsIfNeeded(CareBaseApplication application, boolean isSubscriberChanged, boolean isUserChanged) {
        boolean hasEnterprisePremium;
        if (((SessionState) SessionState.getInstance()).isVisitor() && !((SessionState) SessionState.getInstance()).isEnrolling()) {
            if (((SessionState) SessionState.getInstance()).isSitter()) {
                if (fetchState == FetchState.Fetched) {
                    refreshFeatureFlags(application, isSubscriberChanged, isUserChanged);
                    return;
                } else {
                    return;
                }
            }
            MemberProfile memberProfile = ((SessionState) SessionState.getInstance()).profile;
            // Premium access comes from the profile's isHidden field when the profile is a
            // SeekerJobPost. Otherwise it comes from the session.enterprisePremiumAccess
            // preference, which defaults to false.
            if (memberProfile != null && memberProfile instanceof SeekerJobPost) {
                hasEnterprisePremium = ((SeekerJobPost) memberProfile).isHidden;
            } else {
                hasEnterprisePremium = CareBaseApplication.getPreferences().getBoolean("session.enterprisePremiumAccess", false);
            }
            if (hasEnterprisePremium) {
                if (enterpriseFetchState == FetchState.Fetched) {
                    refreshFeatureFlags(application, isSubscriberChanged, isUserChanged);
                    return;
                }
                return;
            } else {
                refreshFeatureFlags(application, isSubscriberChanged, isUserChanged);
                return;
            }
        }
        refreshFeatureFlags(application, isSubscriberChanged, isUserChanged);
    }

    static {
        LazyKt.lazy(LazyStateInitializer.INSTANCE);
        // Both states start at None, so the gated branches above skip refreshing until something
        // sets them to Fetched.
        enterpriseFetchState = fetchState = FetchState.None;
    }

    /**
     * The log line calls isSubscriberChanged "forceRefresh" and isUserChanged "clearOverride".
     * With isSubscriberChanged, the manager's client and the shared scopes are torn down first.
     * The user is then registered again if the status reads closed or initializing. With
     * isUserChanged, the overrides are reset and saved.
     */
    public static void refreshFeatureFlags(CareBaseApplication application, boolean isSubscriberChanged, boolean isUserChanged) {
        com.bumptech.glide.d_2.p("initFeatureFlagManager() forceRefresh: " + isSubscriberChanged + " clearOverride: " + isUserChanged);
        ClientStatus clientStatus = ClientStatus.initializing;
        ClientStatus clientStatus2 = ClientStatus.closed;
        if (isSubscriberChanged) {
            FeatureFlagComponent featureFlagComponent = AppComponentHolder.featureFlagComponent;
            if (featureFlagComponent != null) {
                featureFlagComponent.getFeatureFlagManager();
                // sessionScope also acts as a guard. Once it is set, the manager teardown below is
                // skipped and only logged, but the shared scopes further down are still cancelled.
                if (FeatureFlagManager.sessionScope == null) {
                    FeatureFlagManager.sessionScope = DialogHelper.newScope(Dispatchers.getDefault());
                    // Clearing FeatureFlagManager.scope is what lets the next
                    // registerLaunchDarklyUser call launch RegisterUserJob again. The mobile-apps
                    // flag flow is emptied in both branches.
                    CoroutineScope scope = FeatureFlagManager.scope;
                    if (scope != null) {
                        DialogHelper.cancelScope(scope);
                        FeatureFlagManager.scope = null;
                        FeatureFlagManager.mobileAppsFlagStateFlow.setValue(null);
                    } else {
                        FeatureFlagManager.scope = null;
                        FeatureFlagManager.mobileAppsFlagStateFlow.setValue(null);
                    }
                    MutableStateFlow mutableStateFlow = FeatureFlagManager.flagStateFlow;
                    LaunchDarklyManager.LDAppLifeCycleObserver lifeCycleObserver = FeatureFlagManager.lifeCycleObserver;
                    // When an observer is present, the status moves to initializing while the
                    // observer is removed on the main dispatcher. The field is then nulled so a
                    // later pass does not remove it again.
                    if (lifeCycleObserver != null) {
                        mutableStateFlow.setValue(clientStatus);
                        LaunchDarklyManager.LDAppLifeCycleObserver lifeCycleObserver2 = FeatureFlagManager.lifeCycleObserver;
                        if (lifeCycleObserver2 != null) {
                            BuildersKt.launch(DialogHelper.newScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveAppLifecycleObserverJob(lifeCycleObserver2, null));
                        }
                        FeatureFlagManager.lifeCycleObserver = null;
                    }
                    // Without a client, the status goes straight to closed and only the callback
                    // job runs. With a client, UnregisterAndCloseJob runs in sessionScope instead.
                    if (FeatureFlagManager.ldClient == null) {
                        mutableStateFlow.setValue(clientStatus2);
                        if (FeatureFlagManager.sessionScope != null) {
                            BuildersKt.launch(FeatureFlagManager.sessionScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallbackInvocationJob(null, null));
                        }
                    } else if (FeatureFlagManager.sessionScope != null) {
                        BuildersKt.launch(FeatureFlagManager.sessionScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnregisterAndCloseJob(null, null));
                    }
                } else {
                    com.bumptech.glide.d_2.p("deregisterScope is active now: " + FeatureFlagManager.sessionScope);
                }
                MutableStateFlow mutableStateFlow2 = FeatureFlagScopes.userStateFlow;
                MutableStateFlow mutableStateFlow3 = FeatureFlagScopes.flagValuesFlow;
                // A null registerScope means registerLaunchDarklyUser has not run, so only the two
                // flows are reset. Otherwise all five scopes are cancelled in order, and each must
                // be set as registerLaunchDarklyUser leaves them. A null one throws after the
                // scopes before it are already cancelled.
                if (FeatureFlagScopes.registerScope == null) {
                    mutableStateFlow2.setValue(clientStatus2);
                    mutableStateFlow3.setValue(new HashMap());
                } else {
                    DialogHelper.cancelScope(FeatureFlagScopes.registerScope);
                    CoroutineScope scope2 = FeatureFlagScopes.userScope;
                    if (scope2 != null) {
                        DialogHelper.cancelScope(scope2);
                        CoroutineScope scope3 = FeatureFlagScopes.forceUpgradeScope;
                        if (scope3 != null) {
                            DialogHelper.cancelScope(scope3);
                            CoroutineScope scope4 = FeatureFlagScopes.amplitudeLoggerScope;
                            if (scope4 != null) {
                                DialogHelper.cancelScope(scope4);
                                CoroutineScope scope5 = FeatureFlagScopes.allFlagsScope;
                                if (scope5 != null) {
                                    DialogHelper.cancelScope(scope5);
                                    // Setting the status to closed here makes the check below
                                    // pass, so the user is re-registered in the same call.
                                    // Example: a seeker app with status paused and
                                    // isSubscriberChanged true has its scopes cancelled, its
                                    // status set to closed, and then runs
                                    // registerLaunchDarklyUser.
                                    mutableStateFlow2.setValue(clientStatus2);
                                    mutableStateFlow3.setValue(new HashMap());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("allFlagsScope");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("amplitudeLoggerScope");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("forceUpgradeScope");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("userScope");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("featureFlagComponent");
                throw null;
            }
        }
        StateFlow mutableState = FeatureFlagScopes.userStateReadOnly;
        // Any other status, such as paused or failed, skips both the registration and the override
        // reset below.
        if (Intrinsics.areEqual(mutableState.getValue(), clientStatus2) || Intrinsics.areEqual(mutableState.getValue(), clientStatus)) {
            // The seeker app always registers; other apps register only once a visitor ID is
            // stored in preferences.
            if (com.bumptech.glide.e_2.isSeekerApp()) {
                registerLaunchDarklyUser(application);
            } else {
                ((SessionState) SessionState.getInstance()).getClass();
                if (!TextUtils.isEmpty(CareBaseApplication.getPreferences().getString("X-Care.com-CZEN-Visitor-ID", ""))) {
                    registerLaunchDarklyUser(application);
                }
            }
            // The override map is cleared before the loop. Each listener flag then gets its value
            // from evaluateFlag again and loses its override mark, and flagOverrides is written as
            // JSON under LDManagerCache. A missing component or config throws
            // UninitializedPropertyAccessException.
            if (isUserChanged) {
                FeatureFlagComponent featureFlagComponent2 = AppComponentHolder.featureFlagComponent;
                if (featureFlagComponent2 != null) {
                    featureFlagComponent2.getFeatureFlagManager();
                    FlagConfig launchDarklyAppConfig = FeatureFlagManager.launchDarklyAppConfig;
                    if (launchDarklyAppConfig != null) {
                        ArrayList<FeatureFlag> flagList = launchDarklyAppConfig.listeners;
                        FeatureFlagManager.flagOverrides.clear();
                        Iterator<FeatureFlag> it2 = flagList.iterator();
                        while (it2.hasNext()) {
                            FeatureFlag next = it2.next();
                            Intrinsics.checkNotNull(next);
                            next.value = FeatureFlagManager.evaluateFlag(next);
                            next.isOverridden = false;
                        }
                        String json = new Gson().toJson(FeatureFlagManager.flagOverrides);
                        FlagConfig flagConfig = FeatureFlagManager.launchDarklyAppConfig;
                        if (flagConfig != null) {
                            // Saved in private mode under "com.drarivia.android.careview". apply()
                            // writes asynchronously.
                            SharedPreferences sharedPreferences = flagConfig.getApplication().getSharedPreferences("com.drarivia.android.careview", Context.MODE_PRIVATE);
                            if (sharedPreferences != null) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                if (editor != null) {
                                    SharedPreferences.Editor editor2 = editor.putString("LDManagerCache", json);
                                    if (editor2 != null) {
                                        editor2.apply();
                                    }
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("launchDarklyAppConfig");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("launchDarklyAppConfig");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("featureFlagComponent");
                    throw null;
                }
            }
        }
    }
}
