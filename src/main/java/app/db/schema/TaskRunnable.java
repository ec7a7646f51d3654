/*
 * Runs one deferred task picked by taskType, which spans work execution, constraint tracking, view
 * updates, cache clearing, lifecycle replay, job completion, referrer lookup, header flinging,
 * report sending and message dispatch. All tasks share one shape: three untyped object slots set
 * by a constructor, which run() casts to the types the chosen case expects. Several cases write
 * back into the objects they receive, such as a job's future and result, an activity's keyboard
 * flag or a queue's counter. The header task posts itself again on each animation frame until its
 * scroller stops, so one instance may run many times.
 */
package app.db.schema;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.work.ListenableWorker;
import androidx.work.Logger;

import com.drarivia.sdk.general.ServiceManager;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.j0;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.u2_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.material.appbar.AppBarLayout;

import app.attribute.result.NetworkStrings;
import app.attribute.result.ServerStatus;
import app.attribute.result.RequestQueue;
import app.attribute.result.ResponseCache;
import app.attribute.result.ResponseCallback;

import messaging.DispatchListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import analytics2.AnalyticsComponent;
import analytics2.AnalyticsJobCallback;
import analytics2.HitDiscardLogger;

import jobs.AnalyticsJobHelper;

import app.measurement.ConfigStore;
import app.measurement.ConsentType;
import app.measurement.EventNameMap;
import app.measurement.EventStore;
import app.measurement.LogValue;
import app.measurement.MeasurementHost;
import app.measurement.MeasurementJobCallback;
import app.measurement.MeasurementLog;
import app.measurement.MeasurementScheduler;
import app.measurement.MeasurementUtils;
import app.measurement.ParamUtils;
import app.measurement.ReferrerServiceClient;

import app.camera.VideoViewerFragment;

import client.api.LifecycleHostFragment;
import client.api.SupportLifecycleHostFragment;

import app.member.SessionState;
import app.member.MessageNotifier;
import app.member.MessageManager;

import app.resources.AppContextHolder;

import app.resources.CareBaseApplication;

import app.base.BaseActivity;

import app.ui4.TestHarnessTabBinding;

// R8 had merged Play measurement's service runnables into this class as kinds 12-19 (default
// event parameters, conditional and plain user properties, logging events, the app instance id).
// Only that library's own code constructed them, and it runs there; they are dropped.
/**
 * TaskRunnable  class.
 * takes three objects as the params
 */

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 11 and 20 to 22 have their own cases, and any other
     * value falls to the default message dispatch. It is not final, so it can be changed after
     * construction and before the task runs.
     */
    public int taskType;
    /**
     * The meaning of payload, owner and target depends on taskType; each case casts them, so a
     * slot holding the wrong type fails with a ClassCastException only when run() reaches that
     * case.
     */
    public final Object payload;
    public final Object owner;
    public final Object target;

    /**
     * Takes its arguments in the order owner, target, payload, which differs from the
     * four-argument constructor below, so callers must match positions to the slots their case
     * reads; variant is not stored.
     */
    public TaskRunnable(Object owner, Object target, Object payload, int type, int variant) {
        this.taskType = type;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes the type at 1: payload is the job to start, owner is the future waited on first, and
     * target is the future that receives the worker's result future.
     */
    public TaskRunnable(WorkJob payload, SettableFuture owner, SettableFuture target) {
        this.taskType = 1;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes the type at 22: owner is the send queue, target is the report to send, and payload is
     * the completion source handed to sendReport.
     */
    public TaskRunnable(reports.ReportSendQueue owner, crashreports.SessionReport target, TaskCompletionSource payload) {
        this.taskType = 22;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes target first, then payload, then owner, with the type given explicitly.
     */
    public TaskRunnable(Object target, Object payload, Object owner, int type) {
        this.taskType = type;
        this.target = target;
        this.payload = payload;
        this.owner = owner;
    }


    @Override
    public final void run() {
        // Stays null and is passed to onCreate in cases 8 and 9 when the host has no saved state.
        Bundle bundle = null;

        switch (taskType) {
            case 0: // hand the future's result to the handler, true when it failed
                boolean outcome;
                try {
                    // get() blocks until the future completes; an interrupted wait or a failed
                    // future is reported as true, the same as a future that yielded true, while a
                    // null result would fail on unboxing.
                    outcome = (Boolean) ((Future) owner).get();
                } catch (InterruptedException | ExecutionException unused) {
                    outcome = true;
                }
                ((HandlerConfig) target).onWorkDone((String) payload, outcome);
                break;
            case 1: // start the work and forward its future
                // Waits on owner first, so the worker is never started if that future fails; the
                // failure, and anything startWork throws, is passed on to target through
                // setException.
                try {
                    ((Future) owner).get();
                    Logger logger = Logger.get();
                    String tag = WorkJob.TAG;
                    logger.debug(tag, String.format("Starting work for %s", new Object[]{((WorkJob) payload).spec.workerClassName}));
                    ((WorkJob) payload).future = ((WorkJob) payload).worker.startWork();
                    ((SettableFuture) target).setFuture(((WorkJob) payload).future);
                    break;
                } catch (Throwable error) {
                    ((SettableFuture) target).setException(error);
                    break;
                }
            case 2: // collect the work result
                try {
                    // Blocks until target completes; a null result is logged as a failure and
                    // leaves the job's result field unchanged.
                    ListenableWorker.Result result = (ListenableWorker.Result) ((SettableFuture) target).get();
                    if (result == null) {
                        Logger.get().error(WorkJob.TAG, String.format("%s returned a null result. Treating it as a failure.", new Object[]{((WorkJob) owner).spec.workerClassName}));
                    } else {
                        Logger resultLogger = Logger.get();
                        String resultTag = WorkJob.TAG;
                        resultLogger.debug(resultTag, String.format("%s returned a %s result.", new Object[]{((WorkJob) owner).spec.workerClassName, result}));
                        ((WorkJob) owner).result = result;
                    }
                } catch (CancellationException cancelled) {
                    // Cancellation is logged as a warning and other failures as errors, both
                    // naming the work by payload; in every case the finally block still calls
                    // onWorkFinished.
                    Logger.get().warning(WorkJob.TAG, String.format("%s was cancelled", new Object[]{(String) payload}), cancelled);
                } catch (InterruptedException | ExecutionException failure) {
                    Logger.get().error(WorkJob.TAG, String.format("%s failed because it threw an exception/error", new Object[]{(String) payload}), failure);
                } finally {
                    ((WorkJob) owner).onWorkFinished();
                }
                break;
            case 3: // start tracking a work spec that has constraints
                // The spec is looked up by the id in payload; a missing spec or one without
                // constraints returns without touching the tracker.
                androidx.work.impl.model.WorkSpec spec = ((WorkDatabase) target).workSpecDao().getWorkSpec((String) payload);
                if (spec != null && spec.hasConstraints()) {
                    // Holding the tracker's lock keeps the id map, the tracked list and the
                    // listener call consistent, and the listener receives the whole tracked list
                    // after each addition.
                    synchronized (((constraints.ConstraintsTracker) owner).lock) {
                        ((constraints.ConstraintsTracker) owner).trackedById.put((String) payload, spec);
                        ((constraints.ConstraintsTracker) owner).tracked.add(spec);
                        ((constraints.ConstraintsTracker) owner).listener.onChanged(((constraints.ConstraintsTracker) owner).tracked);
                    }
                    break;
                } else {
                    return;
                }


            case 4: // load the thumbnail into the image view
                com.bumptech.glide.e_2.loadImage(((VideoViewerFragment) owner).getActivity(),
                        ((VideoViewerFragment) owner).thumbnailUrl,
                         (ImageView) target,  (ColorDrawable) payload,  (ColorDrawable) payload);
                break;

            case 5: // report an unreachable server for a still pending request
                // Acts only while the request is still queued, so a request that has already been
                // answered and removed is left alone.
                if (((RequestQueue)target).contains((app.attribute.result.ServerRequest) owner)) {

                    Context context = AppContextHolder.getContext();
                    String networkConnection = context.getString(NetworkStrings.network_connection);
                    String checkNetworkConnection = context.getString(NetworkStrings.check_network_connection);
                    // The user sees the message even when the queue is stopped; only the callback
                    // is skipped then, and the request is removed either way so this check cannot
                    // fire again for it.
                    AppContextHolder.showMessage(checkNetworkConnection);
                    if(((RequestQueue)target).stopped==false) {
                        ((ResponseCallback)payload).onResponse(null,  ServerStatus.SERVER_NOT_REACHABLE, networkConnection, checkNetworkConnection);
                    }
                    ((RequestQueue)target).remove((app.attribute.result.ServerRequest) owner);
                }
               break;

            case 6: // clear cached message threads
                // The service is started with request type 1001 on every run, while the cache
                // clearing below happens only when no activity is current.
                Intent intent = new Intent((Context)target, ServiceManager.class);
                intent.putExtra("ServiceManagerRequestType", 1001);
                ((Context)target).startService(intent);

                // When an activity is current, only the notifier's handler is cleared, after this
                // block.
                if (CareBaseApplication.application.currentActivity == null){
                    ResponseCache.getInstance().invalidate("message_thread_collections_list",
                                          "message_thread_collections_signature_%_%");

                    // Seeker sessions also clear the best, favorites, job-match and job-filter
                    // thread lists.
                    if(((SessionState)SessionState.getInstance()).isSeeker()){
                        ResponseCache.getInstance().invalidate("message_thread_best_collections_list",
                                "message_thread_best_collections_signature_%_%");

                        ResponseCache.getInstance().invalidate("message_thread_favorites_collections_list",
                                "message_thread_favorites_collections_signature_%_%");

                        ResponseCache.getInstance().invalidate("message_thread_job_match_collections_list",
                                "message_thread_job_match_collections_signature_%_%");

                        ResponseCache.getInstance().remove2("message_thread_collections_job_filter_list",
                                "message_thread_collections_job_filter_signature");
                    }

                    ResponseCache.getInstance().remove2("message_thread_collections_filter_list",
                            "message_thread_collections_filter_signature");

                    // The conversation signature is suffixed with payload, so this clears the
                    // entry for that one thread.
                    ResponseCache.getInstance().remove2("message_thread_conversations_list",
                            "message_thread_conversations_signature_"+((String) payload));

                    // Drops the shared message manager instance together with the cleared cache
                    // entries.
                    MessageManager.instance = null;
                }
                ((MessageNotifier) owner).groupRegistry.handler = null;


                break;
            case 7: // scroll the focused view into sight once
                boolean keyboardSuppressed = false;
                // Scrolls only while the flag is false, and the flag is set to true afterwards on
                // every path, so later runs on the same activity do not scroll.
                if (!((BaseActivity)owner).keyboardSuppressed) {
                    // For example, with the scroll view's top at 200 on screen, the focused view
                    // at 650 and scrollY at 100, the target is 100 + 650 - 200 = 550, which brings
                    // the view's top level with the scroll view's top.
                    final int[] location = {0, 0};
                    ((ScrollView) target).getLocationOnScreen(location);

                    final int[] scroll = {0, 0};
                    ((View)payload).getLocationOnScreen(scroll);

                    ((ScrollView) target).smoothScrollTo(0,
                            ((ScrollView) target).getScrollY() + scroll[1] - location[1]);
                }
                 keyboardSuppressed = true;
                ((BaseActivity)owner).keyboardSuppressed = keyboardSuppressed;

                break;
            case 8: // replay the lifecycle states reached so far on the callback


                // Replays the callbacks up to the host's state: at state 3, onCreate, onStart and
                // onResume run in that order, and onCreate gets the bundle saved under the key in
                // payload, or null when nothing was saved.
                if (((LifecycleHostFragment) owner).lifecycleState > 0) {

                     ((LifecycleCallback)target).onCreate(((LifecycleHostFragment) owner).savedState != null ? ((LifecycleHostFragment) owner).savedState.getBundle((String)payload) : bundle);
                }
                if (((LifecycleHostFragment) owner).lifecycleState >= 2) {
                    ((LifecycleCallback)target).onStart();
                }
                if (((LifecycleHostFragment) owner).lifecycleState >= 3) {
                    ((LifecycleCallback)target).onResume();
                }
                if (((LifecycleHostFragment) owner).lifecycleState >= 4) {
                    ((LifecycleCallback)target).onStop();
                }
                if (((LifecycleHostFragment) owner).lifecycleState >= 5) {
                    ((LifecycleCallback)target).getClass();
                }
                break;

            case 9: // replay the lifecycle states reached so far on the callback



                // Same replay as the previous case, read from the support fragment host's state
                // and saved bundle.
                if (((SupportLifecycleHostFragment) owner).lifecycleState > 0) {
                    ((LifecycleCallback)target).onCreate(((SupportLifecycleHostFragment) owner).savedState != null ? ((SupportLifecycleHostFragment) owner).savedState.getBundle((String)payload) : bundle);
                }
                if (((SupportLifecycleHostFragment) owner).lifecycleState >= 2) {
                    ((LifecycleCallback)target).onStart();
                }
                if (((SupportLifecycleHostFragment) owner).lifecycleState >= 3) {
                    ((LifecycleCallback)target).onResume();
                }
                if (((SupportLifecycleHostFragment) owner).lifecycleState >= 4) {
                    ((LifecycleCallback)target).onStop();
                }
                if (((SupportLifecycleHostFragment) owner).lifecycleState >= 5) {
                    ((LifecycleCallback)target).getClass();
                }
                break;

            case 10: // finish the analytics job
                AnalyticsJobHelper jobHelper = (AnalyticsJobHelper) target;
                AnalyticsComponent discardLogger = (HitDiscardLogger) payload;
                JobParameters analyticsJobParams = (JobParameters) owner;
                // The logger in payload records the dispatch before the service is told the job
                // with the parameters in owner has finished.
                discardLogger.logMessage("AnalyticsJobService processed last dispatch request");
                ((AnalyticsJobCallback) jobHelper.service).onJobFinished(analyticsJobParams);

                break;
            case 11: // query the install referrer service

                ReferrerServiceClient referrerClient = (ReferrerServiceClient) ((referrer.ReferrerBinding) owner).client;
                String referrerPackage = (String) ((referrer.ReferrerBinding) owner).packageName;
                j0 referrerService = (j0) target;
                MeasurementHost referrerHost = referrerClient.host;
                MeasurementScheduler hostScheduler = referrerHost.scheduler;
                // Checks that the host's scheduler is initialized and that this runs on its worker
                // thread before anything else.
                MeasurementHost.checkInitialized(hostScheduler);
                hostScheduler.checkOnWorkerThread();
                MeasurementLog referrerLog = referrerHost.log;
                // Without a service, only a warning is logged and no request is made.
                if (referrerService != null) {
                    // The request bundle carries the package name read from the binding.
                    Bundle request = new Bundle();
                    request.putString("package_name", referrerPackage);
                    try {
                        l0_2 proxy = (l0_2) referrerService;
                        Parcel data = proxy.r();
                        h0_2.c(data, request);
                        Parcel reply = proxy.E(1, data);
                        Bundle response = (Bundle) h0_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                        // A null response bundle is logged as an error; any exception during the
                        // call is caught and logged with its message instead of being rethrown.
                        if (response == null) {
                            MeasurementHost.checkInitialized(referrerLog);
                            referrerLog.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception exception) {
                        MeasurementHost.checkInitialized(referrerLog);
                        referrerLog.error.logArg("Exception occurred while retrieving the Install Referrer", exception.getMessage());
                    }
                } else {
                    MeasurementHost.checkInitialized(referrerLog);
                    referrerLog.warning.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                MeasurementScheduler finalScheduler = referrerClient.host.scheduler;
                MeasurementHost.checkInitialized(finalScheduler);
                finalScheduler.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");

            case 20: // finish the upload job
                uploads.MeasurementJobHelper uploadJobHelper = (uploads.MeasurementJobHelper)target;

                // Mirrors case 10, with the measurement log writing at verbose level before the
                // job callback is told it finished.
                MeasurementLog uploadLog = (MeasurementLog)payload;
                JobParameters jobParameters = (JobParameters) owner;
                uploadLog.verbose.log("AppMeasurementJobService processed last upload request.");
                ((MeasurementJobCallback) uploadJobHelper.callback).onJobFinished(jobParameters);
            break;

            case 21: // keep flinging the header, then snap it when the scroller is done
                // A null view or a missing scroller ends the task without posting it again.
                if ((View)payload != null && ((behavior.HeaderScrollBehavior)owner).scroller != null) {
                    // While the scroller reports the fling is still moving, the offset is set to
                    // its current Y with no bounds, and this same runnable is posted for the next
                    // animation frame, so it repeats until the fling ends.
                    if (((behavior.HeaderScrollBehavior)owner).scroller.computeScrollOffset()) {
                        ((behavior.HeaderScrollBehavior)owner).setOffset((CoordinatorLayout)target,(View)payload, ((behavior.HeaderScrollBehavior)owner).scroller.getCurrY(), Integer.MIN_VALUE, Integer.MAX_VALUE);
                        ViewCompat.postOnAnimation((View)payload, this);
                    } else {
                        // The behavior's end of a fling (snap to a child, then lift on scroll) is
                        // reached through its public end of a nested scroll.
                        ((behavior.HeaderScrollBehavior)owner).onStopNestedScroll((CoordinatorLayout)target,(AppBarLayout)payload, behavior.HeaderScrollBehavior.findFirstScrollingChild((CoordinatorLayout)target), ViewCompat.TYPE_NON_TOUCH);
                        break;
                    }
                }
            break;


            // sendReport runs first, then the queue's counter is reset to zero before the wait is
            // computed.
            case 22: // send the report, then wait before the next one
                ((reports.ReportSendQueue)owner).sendReport((crashreports.SessionReport) target, (TaskCompletionSource) payload);
                ((AtomicInteger)((reports.ReportSendQueue)owner).counterHolder.value).set(0);
                // The wait is min(3600000, backoffBase^attempts * 60000 / ratePerMinute)
                // milliseconds: at 10 per minute the interval is 6000 ms, and with a base of 1.5
                // after 2 attempts it is 2.25 * 6000 = 13500 ms; a rate of zero makes the interval
                // infinite, so the one-hour cap applies when the power is positive.
                final double intervalMillis = 60000.0d / ((reports.ReportSendQueue) owner).ratePerMinute;
                final double attempts = ((reports.ReportSendQueue) owner).attemptCount();
                final double nextRequestWaitMillis = Math.min(3600000.0d, Math.pow(((reports.ReportSendQueue) owner).backoffBase, attempts) * intervalMillis);
                Object[] formatArgs = new Object[1];
                formatArgs[0] = Double.valueOf(nextRequestWaitMillis / 1000.0d);
                String.format(Locale.US, "%.2f", formatArgs);
                String sessionId = ((crashreports.SessionReport)target).sessionId;
                Log.isLoggable("FirebaseCrashlytics", 3);
                try {
                   // The sleep blocks the calling thread for the whole wait; an interrupt ends it
                   // early, is swallowed and is not re-raised.
                   Thread.sleep((long)nextRequestWaitMillis);
                } catch ( InterruptedException interrupted ) {

                }
                break;

            // Any type without its own case treats owner as a dispatcher and sends the request in
            // target with payload as its listener.
            default:
                ((messaging.MessageDispatcher) owner).dispatch((messaging.DispatchRequest) target, (DispatchListener) payload);
                return;
        }
    }

}
