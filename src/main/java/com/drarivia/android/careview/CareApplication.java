/*
 * Sets up the application process and answers the app-wide lookups that screens make through it.
 * onCreate fills static holders in a fixed order: the application instance, the activity
 * interceptor, the context and view factories, and the AppComponent from this application's entry
 * point. It then starts Sentry before super.onCreate, registers activity and process lifecycle
 * observers and builds the cache. WorkManager gets its configuration here, and refreshFeatureFlags
 * decides from session state whether flags refresh now or wait on a profile fetch or an enterprise
 * client name. The cache, navigator, request group and profile navigators are each made on first
 * request and then reused.
 */
package com.drarivia.android.careview;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.cache.CacheManager;
import app.callback.ActivityCallbackDispatcher;
import app.care.launch.di.CareComponent;
import app.callback.HiltApplication;
import app.callback.LifecycleAction;
import app.config.AppConfig;
import app.context.DefaultContextProvider;
import app.db.AppComponentHolder;
import app.db.DateTimeFormatUtils;
import app.di.AppComponent;
import app.featureflag.FeatureFlagSetup;
import app.featureflag.FetchListener;
import app.featureflag.FetchState;
import app.logging2.FeatureFlagComponent;
import app.logs.CareWorkerFactory;
import app.base.BaseActivity;
import app.main.enrollment.ActivityInterceptor;
import app.member.EnrollmentManager;
import app.member.MessageManager;
import app.member.MemberProfile;
import app.member.SeekerJobPost;
import app.member.SessionState;
import g.a.a.w.Session;
import app.monitoring.AppMonitoringSetup;
import app.resources.AppContextHolder;
import app.resources.CareBaseApplication;
import app.util.compose.ComposeUtils;
import app.attributes2.DefaultAttributeViewFactory;
import app.view.ViewFactoryHolder;

import androidx.work.Configuration;
import androidx.work.DelegatingWorkerFactory;

import com.drarivia.android.careview.general.AppProcessLifeCycleListener;
import com.drarivia.sdk.general.logger.db.LogRoomDatabase;

import com.drarivia.sdk.caremodules.provider.ServiceType;

import io.sentry.android.core.AndroidLogger;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.hints.i_2;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import navigation.Navigator;

public class CareApplication extends HiltApplication implements Configuration.Provider {

    public static final int DEFAULT_CODE = 0;
    /**
     * Supplies the cache the first time getAppCache is called, so it has to be set before
     * onCreate, which calls getAppCache itself.
     */
    public Provider cacheProvider;
    /** The app's experience, as the job picker reaches its gate launcher. */
    public final careapp.core.sdk.experience.api.CareSdkExperience careSdkExperience = new careapp.core.sdk.experience.api.CareSdkExperience();

    @Override
    public final CacheManager getAppCache() {
        // appCache belongs to a supertype, and the provider is asked only while that field is
        // null, so every later call returns the same CacheManager.
        if (appCache == null) {
            appCache = (CacheManager) this.cacheProvider.get();
        }
        return appCache;
    }

    @Override
    public final Navigator getNavigator() {
        // The application keeps one navigator, made on first use.
        if (sessionManager == null) {
            sessionManager = new Navigator();
        }
        return sessionManager;
    }

    @Override
    public final void setupScreen(boolean enrolling, boolean forceReload) {
    }

    /** A seeker's enrollment steps are done: the session no longer enrolls, and the enrollment's answers go. */
    public final void onEnrollmentComplete() {
        Session.singleton().setEnrolling(false);
        EnrollmentManager.singleton().reset();
    }

    @Override
    public final void refreshFeatureFlags(boolean forceRefresh, boolean notifyChange) {
        FetchState fetchState = FeatureFlagSetup.fetchState;
        // The extra waits apply only to a session whose isVisitor is true and that is not
        // enrolling; any other session goes straight to the refresh in the last else.
        if (((SessionState) SessionState.getInstance()).isVisitor() && !((SessionState) SessionState.getInstance()).isEnrolling()) {
            if (((SessionState) SessionState.getInstance()).isSitter()) {
                // A sitter's flags wait for its service profiles. While they are null, the state
                // becomes Fetching and a profile request goes out for the member with
                // ServiceType.UNKNOWN on the background task, and no refresh starts on this path;
                // the FetchListener is given this application and both booleans.
                if (((SessionState) SessionState.getInstance()).serviceProfiles == null) {
                    FeatureFlagSetup.fetchState = FetchState.Fetching;
                    ComposeUtils.Companion.createProfileRequest(((SessionState) SessionState.getInstance()).getMemberId(), ServiceType.UNKNOWN, getBackgroundTask(), new FetchListener(this, forceRefresh, notifyChange), false);
                } else {
                    // The profiles are already loaded, so the state is marked Fetched and the
                    // refresh runs now.
                    FeatureFlagSetup.fetchState = FetchState.Fetched;
                    FeatureFlagSetup.refreshFeatureFlagsIfNeeded(this, forceRefresh, notifyChange);
                }
            } else {
                boolean enterpriseAccess;
                MemberProfile memberProfile = ((SessionState) SessionState.getInstance()).profile;
                // instanceof is false for null, and for a SeekerJobPost its isHidden field is what
                // decides enterprise access here.
                if (memberProfile != null && memberProfile instanceof SeekerJobPost) {
                    enterpriseAccess = ((SeekerJobPost) memberProfile).isHidden;
                } else {
                    // Without a job post profile, fall back to the stored session flag
                    enterpriseAccess = CareBaseApplication.getPreferences().getBoolean("session.enterprisePremiumAccess", false);
                }

                if (enterpriseAccess) {
                    String enterpriseClientName = ((SessionState) SessionState.getInstance()).getEnterpriseClientName();
                    // With enterprise access the refresh waits for a client name: null or "" only
                    // marks enterpriseFetchState Fetching and starts no refresh, while a non-empty
                    // name marks it Fetched and refreshes.
                    if (enterpriseClientName == null || enterpriseClientName.length() == 0) {
                        FeatureFlagSetup.enterpriseFetchState = FetchState.Fetching;
                    } else {
                        FeatureFlagSetup.enterpriseFetchState = FetchState.Fetched;
                        FeatureFlagSetup.refreshFeatureFlagsIfNeeded(this, forceRefresh, notifyChange);
                    }
                } else {
                    FeatureFlagSetup.refreshFeatureFlagsIfNeeded(this, forceRefresh, notifyChange);
                }
            }
        } else {
            FeatureFlagSetup.refreshFeatureFlagsIfNeeded(this, forceRefresh, notifyChange);
        }
    }

    @Override
    public final Configuration getWorkManagerConfiguration() {
        // initialize has to run first, because LogRoomDatabase.SINGLETON is read two lines later
        // and handed to CareWorkerFactory.
        LogRoomDatabase.initialize(this);
        DelegatingWorkerFactory workerFactories = new DelegatingWorkerFactory();
        CareWorkerFactory careWorkerFactory = new CareWorkerFactory(LogRoomDatabase.SINGLETON);
        // DelegatingWorkerFactory asks each added factory in turn, and CareWorkerFactory is the
        // only one added here.
        workerFactories.addFactory(careWorkerFactory);
        Configuration.Builder builder = new Configuration.Builder();
        // 6 is android.util.Log.ERROR, so WorkManager's own logging keeps only errors.
        builder.setMinimumLoggingLevel(6);
        builder.setWorkerFactory(workerFactories);
        return builder.build();
    }

    @Override
    public final void onCreate() {
        // Paired with onApplicationPostCreate on the last line, so Sentry's app start timing spans
        // the whole of this method.
        AppStartMetrics.onApplicationCreate(this);
        // The static holders are filled before anything else here, including super.onCreate, so
        // later steps can reach the application through CareBaseApplication.
        CareBaseApplication.application = this;
        CareBaseApplication.instance = this;
        BaseActivity.component = new ActivityInterceptor();
        AppContextHolder.setContextProvider(new DefaultContextProvider());
        DefaultAttributeViewFactory defaultAttributeViewFactory = new DefaultAttributeViewFactory();
        i_2 hint = new i_2();
        ViewFactoryHolder.viewFactory = defaultAttributeViewFactory;
        ViewFactoryHolder.hint = hint;
        AppComponent appComponent = (AppComponent) DateTimeFormatUtils.getEntryPoint(this, AppComponent.class);
        // checkNotNullParameter throws if the entry point lookup returned null, before the holder
        // is written.
        Intrinsics.checkNotNullParameter(appComponent, "<set-?>");
        AppComponentHolder.appComponent = appComponent;
        int configCode = AppConfig.DEFAULT_CODE;
        CareBaseApplication.application.getClass();
        AppComponentHolder.featureFlagComponent = new FeatureFlagComponent("", 0);
        // Monitoring has to be initialised before the rest of the application starts
        AppMonitoringSetup monitoringSetup = new AppMonitoringSetup(this, 0);
        SentryAndroid.init(this, new AndroidLogger(), monitoringSetup);
        // The parent's creation work runs only once Sentry and the holders above are in place.
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityCallbackDispatcher(this, 0));
        // Builds the cache from cacheProvider now rather than on first use; getClass only turns
        // the call into a statement.
        getAppCache().getClass();
        // ProcessLifecycleOwner reports the whole process moving between foreground and
        // background, and the listener gets two LifecycleAction callbacks, built with 0 and 1.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppProcessLifeCycleListener(new LifecycleAction(this, 0), new LifecycleAction(this, 1)));
        AppStartMetrics.onApplicationPostCreate(this);
    }

    private static network.CareRequestGroup appRequestGroup;

    /** The application's own request group, for calls a screen starts that outlive its activity (the caregiver profile's edits). */
    public static synchronized network.CareRequestGroup requestGroup() {
        // Being synchronized, concurrent first calls create a single group named "application",
        // which then lasts as long as the process.
        if (appRequestGroup == null) {
            appRequestGroup = new network.CareRequestGroup("application");
        }
        return appRequestGroup;
    }

    /** Sends one of the app's local broadcasts (broadcast.CareBroadcastAction) to the screens registered for it. */
    public static void sendLocalBroadcast(android.content.Intent intent) {
        // LocalBroadcastManager delivers only to receivers registered in this process;
        // getRequestContext is inherited.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getRequestContext()).sendBroadcast(intent);
    }

    private static com.drarivia.member.navigation.ProfileNavigators profileNavigators;

    /** The screens a caregiver's profile opens: jobs, messages, safety, upgrade, scheduler, payment and reviews. */
    public static synchronized com.drarivia.member.navigation.ProfileNavigators navigators() {
        // Made once under the class lock, in the same way as requestGroup.
        if (profileNavigators == null) {
            profileNavigators = new com.drarivia.member.navigation.ProfileNavigators();
        }
        return profileNavigators;
    }

    /** The app-wide helpers and navigators, as the home dashboard reaches them. */
    public final app.AppComponent.Graph appComponent() {
        return get();
    }

    /** Asks the server for the member's session again; its answer is saved as after log-in (BaseActivity's restart does the same). */
    public final void refreshSession() {
        // The request runs on the queue named "background", which getOrCreate makes if it does not
        // exist yet.
        com.drarivia.sdk.requests.SessionRequests.getInstance().refreshMember(requestQueue.getOrCreate("background"),
                new androidx.fragment.app.d_2(SessionState.getInstance(), 5, null));
    }

    /** The application's navigators, as the conversation and the job screens ask for them. */
    public final CareComponent component = new CareComponent();

    /** The inbox's holder, which the conversation asks to bring the threads up to date. */
    public final MessageManager getSyncManager() {
        // Returns MessageManager.getInstance() on each call, since the application holds no sync
        // manager of its own.
        return MessageManager.getInstance();
    }
}
