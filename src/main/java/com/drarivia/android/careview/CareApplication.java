package com.drarivia.android.careview;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.cache.AppCache;
import app.callback.ActivityCallbackDispatcher;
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
import app.member.MemberProfile;
import app.member.SeekerJobPost;
import app.member.SessionState;
import app.monitoring.AppMonitoringSetup;
import app.resources.AppContextHolder;
import app.resources.CareBaseApplication;
import app.util.compose.ViewBindings;
import app.view.DefaultAttributeViewFactory;
import app.view.ViewFactoryHolder;

import c4.c_2;
import c4.d_2;
import c4.e_2;
import c4.l_2;

import com.drarivia.android.careview.general.AppProcessLifeCycleListener;
import com.drarivia.sdk.general.logger.db.LogRoomDatabase;

import care.model.ServiceType;

import io.sentry.android.core.k0_2;
import io.sentry.android.core.o0_2;
import io.sentry.hints.i_2;

import oj.a_2;

public class CareApplication extends HiltApplication implements d_2 {

    public static final int DEFAULT_CODE = 0;
    public a_2 cacheProvider;

    @Override
    public final AppCache getAppCache() {
        if (appCache == null) {
            appCache = (AppCache) this.cacheProvider.get();
        }
        return appCache;
    }

    @Override
    public final void refreshFeatureFlags(boolean forceRefresh, boolean notifyChange) {
        FetchState fetchState = FeatureFlagSetup.fetchState;
        if (((SessionState) SessionState.getInstance()).isVisitor() && !((SessionState) SessionState.getInstance()).isEnrolling()) {
            if (((SessionState) SessionState.getInstance()).isSitter()) {
                if (((SessionState) SessionState.getInstance()).serviceProfiles == null) {
                    FeatureFlagSetup.fetchState = FetchState.Fetching;
                    ViewBindings.createProfileRequest(((SessionState) SessionState.getInstance()).getMemberId(), ServiceType.UNKNOWN, getApplicationScope(), new FetchListener(this, forceRefresh, notifyChange), false);
                } else {
                    FeatureFlagSetup.fetchState = FetchState.Fetched;
                    FeatureFlagSetup.refreshFeatureFlagsIfNeeded(this, forceRefresh, notifyChange);
                }
            } else {
                boolean enterpriseAccess;
                MemberProfile memberProfile = ((SessionState) SessionState.getInstance()).memberProfile;
                if (memberProfile != null && memberProfile instanceof SeekerJobPost) {
                    enterpriseAccess = ((SeekerJobPost) memberProfile).isHidden;
                } else {
                    // Without a job post profile, fall back to the stored session flag
                    enterpriseAccess = CareBaseApplication.getPreferences().getBoolean("session.enterprisePremiumAccess", false);
                }

                if (enterpriseAccess) {
                    String enterpriseClientName = ((SessionState) SessionState.getInstance()).getEnterpriseClientName();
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

    public final e_2 k() {
        LogRoomDatabase.companion.initialize(this);
        l_2 workerFactories = new l_2();
        CareWorkerFactory careWorkerFactory = new CareWorkerFactory(LogRoomDatabase.instance);
        workerFactories.b.add(careWorkerFactory);
        c_2 builder = new c_2();
        builder.b = 6;
        builder.a = workerFactories;
        return new e_2(builder);
    }

    @Override
    public final void onCreate() {
        io.sentry.android.core.performance.c_2.c();
        CareBaseApplication.application = this;
        AppContextHolder.setContextProvider(new DefaultContextProvider());
        DefaultAttributeViewFactory defaultAttributeViewFactory = new DefaultAttributeViewFactory();
        i_2 hint = new i_2();
        ViewFactoryHolder.viewFactory = defaultAttributeViewFactory;
        ViewFactoryHolder.hint = hint;
        AppComponent appComponent = (AppComponent) DateTimeFormatUtils.getEntryPoint(this, AppComponent.class);
        tc.b_2.m(appComponent, "<set-?>");
        AppComponentHolder.appComponent = appComponent;
        int configCode = AppConfig.DEFAULT_CODE;
        CareBaseApplication.application.getClass();
        AppComponentHolder.featureFlagComponent = new FeatureFlagComponent("", 0);
        // Monitoring has to be initialised before the rest of the application starts
        AppMonitoringSetup monitoringSetup = new AppMonitoringSetup(this, 0);
        o0_2.a(this, new k0_2(), monitoringSetup);
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityCallbackDispatcher(this, 0));
        appCache.getClass();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppProcessLifeCycleListener(new LifecycleAction(this, 0), new LifecycleAction(this, 1)));
        io.sentry.android.core.performance.c_2.d(this);
    }
}
