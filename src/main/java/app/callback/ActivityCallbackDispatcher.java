/*
 * Routes Android activity lifecycle events to one of several per-process services, chosen by the
 * integer kind fixed at construction. Each callback switches on kind and casts target to the
 * matching type. Kind 0 tracks created and started activities in the CareApplication maps. Kind 1
 * attaches lifecycle observers and launches flag loaders on an IO coroutine scope. Kind 2 drives
 * GA tracker session counting, kinds 3 and 4 feed measurement services, and any other kind
 * de-duplicates notification-opened intents and logs their analytics events. Every callback of one
 * instance therefore acts on the same target, and state written in one callback (maps, counters,
 * sets) is read back by its counterpart callback.
 */
package app.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.core.app_upgrade.UpgradeLifecycleObserver;
import com.drarivia.sdk.careui.common.lifecycleobservers.AppBackgroundObserver;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.s0_2;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;


import app.measurement.CannotApplyReasonCode;
import app.measurement.ActivityHost;
import app.measurement.ExposureTracker;
import app.measurement.LifecycleRunnable;
import app.measurement.MeasurementFrontend;
import app.measurement.MeasurementHost;
import app.measurement.MeasurementUtils;
import app.measurement.ScreenInfo;
import app.measurement.ScreenPauseTask;
import app.measurement.ScreenTracker;
import app.measurement.ScreenUpdateTask;

import client.api.Logger2;

import app.member.ActivityFlagLoaderPrimary;
import app.member.ActivityFlagLoaderSecondary;
import app.member.FlagLoaderPrimary;
import app.member.FlagLoaderSecondary;
import app.member.SessionState;

import app.resources.CareBaseApplication;

import app.db.DialogHelper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import upgrade.UpgradeState;

import connector.EventConnector;
import connector.EventConnectorImpl;
import filters.EventFilters;
import registry.AppRegistry;

import app.push.BroadcastDispatchTask;

import analytics.TrackerState;
import analytics.TrackerDispatch;

import com.google.android.gms.common.util.DefaultClock;

/**
 * One instance serves one kind; the same class is registered once per service, each with its own
 * target.
 */
public final class ActivityCallbackDispatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * Selects the branch taken in every callback: 0, 1, 2, 3 and 4 have their own cases, and any
     * other value (the no-arg constructor uses 5) takes the default branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must match kind: a kind-0 dispatcher needs a
     * CareApplication, kind 4 a MeasurementFrontend, and so on, or the first callback throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * The caller must pair target with the kind whose branch casts it to that type.
     */
    public ActivityCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The default branches treat target as a Set of Intents; backing it with a WeakHashMap lets an
     * entry drop out once its Intent is no longer strongly reachable, so the set does not keep old
     * intents alive.
     */
    public ActivityCallbackDispatcher() {
        this.kind = 5;
        this.target = Collections.newSetFromMap(new WeakHashMap());
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int k = kind;
        Object t = target;
        switch (k) {
            case 0: {
                // Records the activity by its component-name string with the value 1, so two live
                // instances of the same activity class share one entry.
                CareApplication application = (CareApplication) t;
                activity.getComponentName();
                int defaultCode = CareApplication.DEFAULT_CODE;
                application.getClass();
                String componentName = activity.getComponentName().toString();
                application.properties.put(componentName, Integer.valueOf(1));
                application.properties.size();
                return;
            }
            case 1: {
                ((CareBaseApplication) t).getNavigator().getClass();
                // Observers are attached only when the activity exposes a Lifecycle; a plain
                // Activity skips them but still gets the flag load below.
                if (activity instanceof LifecycleOwner) {
                    Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
                    UpgradeState upgradeState = UpgradeState.INSTANCE;
                    long versionCode = CareBaseApplication.getVersionCode();
                    lifecycle.addObserver(new UpgradeLifecycleObserver(activity, versionCode));
                    lifecycle.addObserver(new AppBackgroundObserver());
                }
                // Each callback builds a new IO scope and launches the loader in it, so this
                // method returns at once and the load runs off the main thread.
                SessionState session = (SessionState) SessionState.getInstance();
                Intrinsics.checkNotNull(session, "session");
                Intrinsics.checkNotNull(activity, "activity");

                CoroutineScope scope = DialogHelper.createScope(Dispatchers.getIO());
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new ActivityFlagLoaderPrimary(activity, session, null, scope).load(continuation));
                return;

            }
            case 2: {
                return;
            }
            case 3: {
                // Passes a new p1_2, built from this dispatcher, the saved-state bundle (null on a
                // fresh start) and the activity, to the target's e method.
                e1_2 measurementClient = (e1_2) t;
                measurementClient.e(new p1_2(this, bundle, activity));
                return;
            }
            case 4: {
                MeasurementFrontend frontend = (MeasurementFrontend) t;
                try {
                    frontend.getLogger().verbose.log("onActivityCreated");
                    // A return inside this try still runs the finally block, so the screen
                    // tracker's onCreated sees every created activity, even with no intent, no
                    // usable URI or a caught exception.
                    Intent intent = activity.getIntent();
                    if (intent == null) {
                        return;
                    }
                    Uri data = intent.getData();
                    Uri referralUri = null;
                    // A URI that is missing or not hierarchical (for example "mailto:x", which has
                    // no query part) is replaced by the referral_url extra, if that extra is
                    // non-empty.
                    if (data == null || !data.isHierarchical()) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            String referralUrl = extras.getString("com.android.vending.referral_url");
                            if (!TextUtils.isEmpty(referralUrl)) {
                                referralUri = Uri.parse(referralUrl);
                            }
                        }
                        data = referralUri;
                    }
                    // The replacement is checked the same way; if it is also missing or opaque,
                    // nothing is posted.
                    if (data == null || !data.isHierarchical()) {
                        return;
                    }
                    frontend.checkInitialized();
                    // Tags the source as "gs" when MeasurementUtils classes the intent as a search
                    // intent, and as "auto" otherwise.
                    String string = MeasurementUtils.isGoogleSearchIntent(intent) ? "gs" : "auto";
                    // getQueryParameter returns null when the URI has no referrer parameter; the
                    // null is passed on as is.
                    String string2 = data.getQueryParameter("referrer");
                    // A null saved-state bundle means a fresh creation rather than a restore after
                    // recreation.
                    boolean isFirst = bundle == null;
                    // The referral work is handed to the frontend's scheduler, so none of it runs
                    // inside the lifecycle callback.
                    frontend.getScheduler().post(new BroadcastDispatchTask(this, isFirst, data, string, string2));
                } catch (RuntimeException e) {
                    frontend.getLogger().error.logWithValue("Throwable caught in onActivityCreated", e);
                } finally {
                    frontend.getScreenTracker().onCreated(activity, bundle);
                }
                return;
            }
            default: {
                Intent intent = activity.getIntent();
                if (intent == null) {
                    return;
                }
                // Set.add returns false for an intent already in the set, so each intent is
                // processed at most once while it stays there.
                Set<Intent> set = (Set<Intent>) target;
                if (!set.add(intent)) {
                    return;
                }
                Bundle analyticsData = null;
                try {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        // The notification's analytics data is a nested Bundle under
                        // "gcm.n.analytics_data"; without it nothing is logged.
                        analyticsData = extras.getBundle("gcm.n.analytics_data");
                    }
                } catch (RuntimeException e) {
                    Logger2.warn("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e);
                }
                if (analyticsData == null) {
                    return;
                }
                // Only data whose "google.c.a.e" value equals the string "1" goes on; a missing
                // key yields null and stops here.
                if (!"1".equals(analyticsData.getString("google.c.a.e"))) {
                    return;
                }
                // With "google.c.a.tc" equal to "1", a campaign event is logged through the
                // EventConnector found in AppRegistry.
                if ("1".equals(analyticsData.getString("google.c.a.tc"))) {
                    EventConnector connector = (EventConnector) AppRegistry.getInstance().getComponent(EventConnector.class);
                    Log.isLoggable("FirebaseMessaging", 3);

                    if (connector != null) {
                        String string = analyticsData.getString("google.c.a.c_id");
                        EventConnectorImpl connectorImpl = (EventConnectorImpl) connector;

                        // Both filter checks must pass before a new m1_2, built from the client
                        // and the campaign id, is passed to the client's e method.
                        if (EventFilters.isOriginAllowed("fcm") && EventFilters.isNameAllowed("fcm", "_ln")) {
                            e1_2 measurementClient = connectorImpl.measurement.client;
                            measurementClient.getClass();
                            measurementClient.e(new m1_2(measurementClient, string));
                        }

                        // The campaign is the "google.c.a.c_id" value and may be null when that
                        // key is absent.
                        Bundle params = new Bundle();
                        params.putString("source", "Firebase");
                        params.putString("medium", "notification");
                        params.putString("campaign", string);
                        // Logged whether or not the filters above allowed the "_ln" step.
                        connectorImpl.logEvent("fcm", "_cmp", params);

                    } else {
                        Logger2.warn("FirebaseMessaging",
                                "Unable to set user property for conversion tracking:  analytics library is missing");
                    }
                } else {
                    Log.isLoggable("FirebaseMessaging", 3);
                }
                // Runs for every intent that passed the "google.c.a.e" check, whether or not the
                // campaign branch ran.
                DialogHelper.logNotificationEvent(analyticsData, "_no");
            }

        }

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (kind) {
            case 0: {
                // Undoes the entry put in onActivityCreated under the same component-name key.
                CareApplication application = (CareApplication) target;
                activity.getComponentName();
                int defaultCode = CareApplication.DEFAULT_CODE;
                application.getClass();
                application.properties.remove(activity.getComponentName().toString());
                // An empty map means no created activity remains, so the pending delayed runnable
                // is cancelled and the held activity references are dropped.
                if (application.properties.size() == 0) {
                    application.handler.removeCallbacks(application.delayedRunnable);
                    application.currentActivity = null;
                    Reference reference = application.activityRef;
                    if (reference != null) {
                        // Clearing the Reference first empties it for any other code still holding
                        // the same Reference object, not just this field.
                        reference.clear();
                        application.activityRef = null;
                    }
                }
                return;
            }
            case 1: {
                // Unlike the create and resume branches, this loader gets no activity, only the
                // session and the scope.
                SessionState session = (SessionState) SessionState.getInstance();
                Intrinsics.checkNotNull(session, "session");

                CoroutineScope scope = DialogHelper.createScope(Dispatchers.getIO());
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new FlagLoaderPrimary(session, scope, null).load(continuation));
                return;
            }
            case 3: {
                // Each callback passes r1_2 its own code: resumed 0, started 1, stopped 2, paused
                // 3, destroyed 4.
                e1_2 measurementClient = (e1_2) target;
                measurementClient.e(new r1_2(this, activity, 4));
                return;
            }
            case 4: {
                MeasurementFrontend frontend = (MeasurementFrontend) target;
                ScreenTracker screenTracker = frontend.getScreenTracker();
                // Cleared only when the destroyed activity is the current one, so destroying a
                // background activity leaves the foreground one in place.
                synchronized(screenTracker.lock) {
                    if (activity == screenTracker.currentActivity) {
                        screenTracker.currentActivity = null;
                    }
                }
                // The screens map is filled only while screen reporting is enabled, so it is
                // pruned under the same condition.
                if (screenTracker.getConfig().isScreenReportingEnabled()) {
                    screenTracker.screens.remove(activity);
                }
                return;
            }
            // Kinds 2 and 5 (and any other) do nothing on destroy.
            default: {
                return;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        int k = kind;
        Object t = target;
        switch (k) {
            case 0: {
                CareApplication application = (CareApplication) t;
                activity.getComponentName();
                int defaultCode = CareApplication.DEFAULT_CODE;
                application.getClass();
                return;
            }
            case 1: {
                // Launched on a new IO scope, like the other flag loads, so the pause is not
                // blocked.
                SessionState session = (SessionState) SessionState.getInstance();
                Intrinsics.checkNotNull(session, "session");

                CoroutineScope scope = DialogHelper.createScope(Dispatchers.getIO());
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new FlagLoaderSecondary(session, scope, null).load(continuation));
                return;

            }
            case 2: {
                return;
            }
            case 3: {
                e1_2 measurementClient = (e1_2) t;
                measurementClient.e(new r1_2(this, activity, 3));
                return;
            }
            case 4: {
                MeasurementFrontend frontend = (MeasurementFrontend) t;
                ScreenTracker screenTracker = frontend.getScreenTracker();
                // Both flags change under the same lock that onActivityResumed uses, so no reader
                // sees them half-updated.
                synchronized(screenTracker.lock) {
                    screenTracker.resumed = false;
                    screenTracker.paused = true;
                }
                ((DefaultClock) screenTracker.getClock()).getClass();
                // The clock is only cast and null-checked; the time itself comes from
                // SystemClock.elapsedRealtime, which keeps counting through deep sleep.
                long pauseTime = SystemClock.elapsedRealtime();
                // With reporting off, no per-activity screen is looked up; the current screen is
                // cleared and a CannotApplyReasonCode task with flag 1 is posted.
                if (!screenTracker.getConfig().isScreenReportingEnabled()) {
                    screenTracker.currentScreen = null;
                    screenTracker.getScheduler().post(new CannotApplyReasonCode(screenTracker, pauseTime, 1));
                } else {
                    // The current screen is moved to previousScreen before being cleared, so the
                    // next screen can refer back to it.
                    ScreenInfo screen = screenTracker.getScreenFor(activity);
                    screenTracker.previousScreen = screenTracker.currentScreen;
                    screenTracker.currentScreen = null;
                    screenTracker.getScheduler().post(new ScreenPauseTask(screenTracker, screen, pauseTime));
                }
                // The engagement tracker gets flag 1 on pause and flag 0 on resume, each stamped
                // with elapsed realtime.
                ActivityHost engagementTracker = frontend.getEngagementTracker();
                ((DefaultClock) engagementTracker.getClock()).getClass();
                long uptimeMillis = SystemClock.elapsedRealtime();
                engagementTracker.getScheduler().post(new LifecycleRunnable(engagementTracker, uptimeMillis, 1));
                return;
            }
            default: {
                // The intent leaves the set only when the activity is finishing; an activity that
                // pauses and stays alive keeps its entry, so a later onActivityCreated with the
                // same intent is skipped.
                if (activity.isFinishing()) {
                    Set<Intent> set = (Set<Intent>) target;
                    Intent intent = activity.getIntent();
                    set.remove(intent);
                }
            }

        }

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        int k = kind;
        Object t = target;
        switch (k) {
            case 0: {
                CareApplication application = (CareApplication) t;
                activity.getComponentName();
                int defaultCode = CareApplication.DEFAULT_CODE;
                application.getClass();
                return;
            }
            case 1: {
                SessionState session = (SessionState) SessionState.getInstance();
                Intrinsics.checkNotNull(session, "session");
                Intrinsics.checkNotNull(activity, "activity");

                CoroutineScope scope = DialogHelper.createScope(Dispatchers.getIO());
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new ActivityFlagLoaderSecondary(activity, session, null, scope).load(continuation));
                return;

            }
            case 3: {
                e1_2 measurementClient = (e1_2) t;
                measurementClient.e(new r1_2(this, activity, 0));
                return;
            }
            case 4: {
                MeasurementFrontend frontend = (MeasurementFrontend) t;
                // Engagement is posted before the screen state changes; it gets flag 0 here,
                // against 1 on pause.
                ActivityHost engagementTracker = frontend.getEngagementTracker();
                ((DefaultClock) engagementTracker.getClock()).getClass();
                long uptimeMillis = SystemClock.elapsedRealtime();
                engagementTracker.getScheduler().post(new LifecycleRunnable(engagementTracker, uptimeMillis, 0));
                ScreenTracker screenTracker = frontend.getScreenTracker();
                // The nested synchronized block takes the same lock again, which Java monitors
                // allow, so it cannot deadlock.
                synchronized(screenTracker.lock) {
                    screenTracker.resumed = true;
                    // Work is done only when a different activity comes to the front; resuming the
                    // current activity again only sets resumed.
                    if (activity != screenTracker.currentActivity) {
                        synchronized(screenTracker.lock) {
                            screenTracker.currentActivity = activity;
                            screenTracker.paused = false;
                        }
                        if (screenTracker.getConfig().isScreenReportingEnabled()) {
                            screenTracker.pendingScreen = null;
                            screenTracker.getScheduler().post(new ScreenUpdateTask(screenTracker, 1));
                        }
                    }
                }
                // With reporting off, the pending screen becomes current and an update task with
                // flag 0 is posted, and the method returns before any exposure tracking.
                if (!screenTracker.getConfig().isScreenReportingEnabled()) {
                    screenTracker.currentScreen = screenTracker.pendingScreen;
                    screenTracker.getScheduler().post(new ScreenUpdateTask(screenTracker, 0));
                    return;
                }
                // With reporting on, the activity's own screen becomes current; the false argument
                // is passed through unchanged.
                screenTracker.setCurrentScreen(activity, screenTracker.getScreenFor(activity), false);
                ExposureTracker exposureTracker = ((MeasurementHost) screenTracker.host).getExposureTracker();
                ((DefaultClock) exposureTracker.getClock()).getClass();
                long resumeTime = SystemClock.elapsedRealtime();
                // Exposure gets a CannotApplyReasonCode task with flag 0, stamped with the resume
                // time.
                exposureTracker.getScheduler().post(new CannotApplyReasonCode(exposureTracker, resumeTime, 0));
                return;
            }
            default: {
            }

        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int k = kind;
        Object t = target;
        switch (k) {
            case 0: {
                CareApplication application = (CareApplication) t;
                activity.getComponentName();
                int defaultCode = CareApplication.DEFAULT_CODE;
                application.getClass();
                return;
            }
            case 3: {
                // A new s0_2 is passed with the activity inside p1_2, and result.B(50) is then
                // read back; a non-null result is merged into the outgoing state bundle.
                s0_2 result = new s0_2();
                e1_2 measurementClient = (e1_2) t;
                measurementClient.e(new p1_2(this, activity, result));
                Bundle savedState = result.B(50);
                if (savedState != null) {
                    bundle.putAll(savedState);
                }
                return;
            }
            case 4: {
                MeasurementFrontend frontend = (MeasurementFrontend) t;
                ScreenTracker screenTracker = frontend.getScreenTracker();
                // Saving needs reporting on and a bundle to write to; an activity with no recorded
                // screen adds nothing.
                if (screenTracker.getConfig().isScreenReportingEnabled() && bundle != null) {
                    ScreenInfo screen = screenTracker.screens.get(activity);
                    if (screen != null) {
                        Bundle screenBundle = new Bundle();
                        // Id, name and referrer name go into a nested bundle under one fixed key,
                        // so they stay apart from the activity's own saved keys.
                        screenBundle.putLong("id", screen.id);
                        screenBundle.putString("name", screen.name);
                        screenBundle.putString("referrer_name", screen.referrerName);
                        bundle.putBundle("com.google.app_measurement.screen_service", screenBundle);
                    }
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        int k = kind;
        Object t = target;
        switch (k) {
            case 0: {
                // The extras map counts started activities by component name; the put that brings
                // its size to 1 marks the first visible activity, and the stop branch undoes it.
                CareBaseApplication application = (CareApplication) t;
                activity.getComponentName();
                int defaultCode = CareApplication.DEFAULT_CODE;
                application.getClass();
                application.extras.put(activity.getComponentName().toString(), Integer.valueOf(1));
                if (application.extras.size() == 1) {
                    application.sessionManager.getClass();
                }
                return;
            }
            case 2: {
                TrackerState googleAnalytics = (TrackerState) t;
                // Every active tracker gets the same start handling.
                Iterator it = ((HashSet<TrackerDispatch>) googleAnalytics.activeTrackers).iterator();
                while (it.hasNext()) {
                    TrackerDispatch trackerDispatch = (TrackerDispatch) it.next();
                    // hitCount is incremented after reading it, so the timeout check runs only on
                    // the start that takes it from 0 to 1.
                    int i = trackerDispatch.hitCount;
                    trackerDispatch.hitCount = i + 1;
                    if (i == 0) {
                        ((DefaultClock) trackerDispatch.zzcn()).getClass();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long j = trackerDispatch.lastHitTime;
                        // The timeout has a floor of 1000 ms. Example: lastHitTime 10000 with
                        // sessionTimeout 500 gives 1000, so a start at 10999 leaves sendPending
                        // alone and a start at 11000 sets it.
                        long actualSessionTimeout = Math.max(1000L, trackerDispatch.sessionTimeout);
                        if (elapsedRealtime >= j + actualSessionTimeout) {
                            trackerDispatch.sendPending = true;
                        }
                    }
                    // When this flag is true, a screenview hit is built and sent for the started
                    // activity.
                    if (trackerDispatch.optOut) {
                        Intent intent = activity.getIntent();
                        Tracker tracker = trackerDispatch.tracker;

                        if (intent != null) {
                            // Campaign parameters are taken from the intent's data URI on the next
                            // hit.
                            tracker.setCampaignParamsOnNextHit(intent.getData());
                        }
                        HashMap<String, String> send = new HashMap<>();
                        send.put("&t", "screenview");
                        Tracker.zzk(tracker);
                        // Set on the tracker itself, so the screen name persists for later hits;
                        // getCanonicalName returns null for anonymous or local activity classes.
                        tracker.set("&cd", activity.getClass().getCanonicalName());

                        if (TextUtils.isEmpty(send.get("&dr"))) {
                            Intent intent3 = activity.getIntent();
                            String string = null;
                            if (intent3 != null) {
                                // The referrer comes from the REFERRER_NAME extra and is added
                                // only when non-empty.
                                String intent3Extra = intent3.getStringExtra("android.intent.extra.REFERRER_NAME");
                                if (!TextUtils.isEmpty(intent3Extra)) {
                                    string = intent3Extra;
                                }
                            }
                            if (!TextUtils.isEmpty(string)) {
                                send.put("&dr", string);
                            }
                        }

                        tracker.send(send);
                    }
                }
                return;
            }
            case 3: {
                e1_2 measurementClient = (e1_2) t;
                measurementClient.e(new r1_2(this, activity, 1));
                return;
            }
            default: {
            }

        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        int k = kind;
        Object t = target;
        switch (k) {
            case 0: {
                // Removes the name added in onActivityStarted; an empty map means no activity is
                // visible.
                CareBaseApplication application = (CareApplication) t;
                activity.getComponentName();
                int defaultCode = CareApplication.DEFAULT_CODE;
                application.getClass();
                application.extras.remove(activity.getComponentName().toString());
                if (application.extras.size() == 0) {
                    application.sessionManager.getClass();
                }
                return;
            }
            case 2: {
                TrackerState googleAnalytics = (TrackerState) t;
                Iterator it = ((HashSet<TrackerDispatch>) googleAnalytics.activeTrackers).iterator();
                while (it.hasNext()) {
                    TrackerDispatch trackerDispatch = (TrackerDispatch) it.next();
                    // Decrements with a floor of 0, so an extra stop cannot make it negative.
                    int i = trackerDispatch.hitCount;
                    int maxi = Math.max(0, i - 1);
                    trackerDispatch.hitCount = maxi;

                    // Reaching 0 stamps lastHitTime, which the next start compares against.
                    // Example: 2 to 1 leaves it alone, 1 to 0 sets it, and 0 stays 0 and stamps it
                    // again.
                    if (maxi == 0) {
                        ((DefaultClock) trackerDispatch.zzcn()).getClass();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        trackerDispatch.lastHitTime = elapsedRealtime;
                    }
                }
                return;
            }
            case 3: {
                e1_2 measurementClient = (e1_2) t;
                // Uses code 2 for stop.
                measurementClient.e(new r1_2(this, activity, 2));
                return;
            }
            default: {
            }

        }
    }
}
