/*
 * Packs many unrelated deferred actions into one Runnable: kind picks the branch in run, and
 * payload and extra carry the two operands that the branch casts to the types it needs. Branches
 * cover measurement-service work (triggers, ids, interceptor, session id, consent, screens,
 * disconnects, queued tasks and upload start-up), task continuations and listener callbacks, a
 * popup state update, an analytics event upload, event-sink forwarding, a bounded worker loop and
 * resuming a coroutine with a failure. Operands of the wrong type for a kind generally fail with
 * ClassCastException when run executes. Only kind 24 rewrites payload, and only kind 18 has its
 * own toString.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.RemoteException;
import android.util.SparseArray;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.internal.measurement.sa_2;
import com.google.android.gms.internal.measurement.va;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzmh;
import com.google.android.gms.tasks.Task;
import com.launchdarkly.sdk.LDValue;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** Runs one of several deferred actions, selected by its kind. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run and toString; values 0 to 24 have their own branches and any other
     * value falls to the coroutine-failure default.
     */
    public final int kind;
    /**
     * Second operand; its expected type depends on kind, e.g. a List of zzmh for 0, a Boolean for
     * 4, a ScreenTrackerService for 6 and a ContinuationRunner for 10 and 11.
     */
    public final Object extra;
    /**
     * First operand; not final because kind 24 replaces it with each next task it pulls from its
     * BoundedDispatcher.
     */
    public Object payload;

    /**
     * Takes payload before kind and extra, whereas the third constructor takes extra first, so
     * callers must match the argument order to the role each branch expects.
     */
    public DispatchRunnable(Object payload, int kind, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Shortcut for kind 8: the host becomes payload and the task to queue becomes extra.
     */
    public DispatchRunnable(AppMeasurementHost host, Runnable task) {
        this.kind = 8;
        this.payload = host;
        this.extra = task;
    }

    /**
     * Fills the same fields as the first constructor, but with extra and payload swapped in the
     * parameter list and kind last.
     */
    public DispatchRunnable(Object extra, Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Each branch casts payload and extra as its kind requires and ends in a return, so no branch
     * falls through into the next.
     */
    @Override
    public final void run() {
        switch (kind) {
            // Queues trigger events against the per-key timestamps held in preferences, and below
            // API 30 nothing is queued or registered at all. An event is queued when no timestamp
            // exists under its B key or the stored one is smaller than its A, e.g. stored 100 with
            // A 150 queues it and stored 200 skips it; contains is checked first, so get never
            // yields a null into the unboxed comparison.
            case 0:
                AppMeasurementService service = (AppMeasurementService) payload;
                List<zzmh> pendingEvents = (List<zzmh>) extra;
                service.checkOnWorkerThread();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    SparseArray<Long> consentStates = service.preferences().triggerTimestamps();
                    for (zzmh event : pendingEvents) {
                        if (!consentStates.contains(event.B)
                                || consentStates.get(event.B) < event.A) {
                            service.pendingTriggers().add(event);
                        }
                    }
                    // Registration runs once after the whole list has been scanned, even when no
                    // event was added.
                    service.registerPendingTriggers();
                    return;
                }
                return;
            // Replaces the stored id with extra and calls handleIdChange only when an earlier id
            // existed and differs: null to "a" stays quiet, "a" to "b" and "a" to null both fire,
            // and "a" to "a" does not.
            case 1:
                // The variable is typed as ScopedComponent, but payload must still be an
                // AppMeasurementService for the cast to pass.
                ScopedComponent service1 = (AppMeasurementService) payload;
                String newId = (String) extra;
                SessionConfig settingsEntry = service1.sessionConfig();
                boolean changed =
                        settingsEntry.storedId != null && !settingsEntry.storedId.equals(newId);
                settingsEntry.storedId = newId;
                if (changed) {
                    service1.sessionConfig().handleIdChange();
                    return;
                }
                return;
            // Installs the EventInterceptor from payload on the service reached through extra's c
            // field, after requireService and the thread and active checks.
            case 2:
                AppMeasurementService service2 =
                        ((AppMeasurementDynamiteService) extra).c.service;
                AppMeasurementComponent.requireService(service2);
                common.EventInterceptor interceptor = (common.EventInterceptor) payload;
                service2.checkOnWorkerThread();
                service2.checkActive();
                // The w_2.q check runs only when a non-null interceptor differs from the current
                // one, and it receives whether no interceptor is set yet; clearing with null or
                // setting the same instance again skips it.
                if (interceptor != null && interceptor != service2.eventInterceptor) {
                    com.google.crypto.tink.internal.w_2.q("EventInterceptor already set.",
                            service2.eventInterceptor == null);
                }
                service2.eventInterceptor = interceptor;
                return;
            // Answers a session-id request: an id is produced only when the SESSION_ID feature is
            // on, analytics storage consent is granted, the session has not expired at the current
            // time and the stored id is non-zero, so a stored 0 counts as no id.
            case 3:
                session.ServiceContext context = ((AppMeasurementService) payload).serviceContext();
                ((va) sa_2.A.get()).getClass();
                Long sessionId = null;
                if (context.config().isFeatureEnabled(null, MeasurementFlags.SESSION_ID)) {
                    if (!context.preferences().consentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        context.log().info.log(
                                "Analytics storage consent denied; will not get session id");
                    } else {
                        PreferencesStore p = context.preferences();
                        ((com.google.android.gms.common.util.DefaultClock) context.clock()).getClass();
                        if (!p.hasSessionExpired(System.currentTimeMillis())
                                && context.preferences().sessionId.get() != 0L) {
                            sessionId = context.preferences().sessionId.get();
                        }
                    }
                } else {
                    context.log().info.log("getSessionId has been disabled.");
                }
                // A found id goes back through sendLong on extra; otherwise extra's e is called
                // with null, and a RemoteException from that call is logged instead of
                // propagating.
                if (sessionId != null) {
                    MeasurementUtils utils =
                            ((AppMeasurementComponent) ((AppMeasurementService) payload).component).utils;
                    AppMeasurementComponent.requireUtils(utils);
                    utils.sendLong((com.google.android.gms.internal.measurement.v0_2) extra, sessionId);
                } else {
                    try {
                        ((com.google.android.gms.internal.measurement.v0_2) extra)
                                .e(null);
                    } catch (RemoteException e) {
                        ErrorLogger logger =
                                ((AppMeasurementComponent) ((AppMeasurementService) payload).component).logger;
                        AppMeasurementComponent.requireLogger(logger);
                        logger.error.log("getSessionId failed with exception", e);
                    }
                }
                return;
            // Passes the Boolean from extra, unchanged, together with a fixed true to
            // applyEnabledState.
            case 4:
                ((AppMeasurementService) payload).applyEnabledState((Boolean) extra, true);
                return;
            // Stores the proposed consent settings only if they do not lose to the saved ones: a
            // larger precedence number means lower priority, so with a saved precedence of 20 a
            // proposal of 30 is logged and dropped, while 20 or 10 overwrites the saved settings.
            case 5:
                PreferencesStore consentStore =
                        ((AppMeasurementService) payload).preferences();
                PetSizeGroup proposedConsent = (PetSizeGroup) extra;
                consentStore.checkOnWorkerThread();
                consentStore.checkOnWorkerThread();
                String storedSettings =
                        consentStore.sharedPreferences().getString("dma_consent_settings", null);
                // With nothing saved, parse receives null, and whatever it returns serves as the
                // baseline precedence.
                PetSizeGroup storedConsent = PetSizeGroup.parse(storedSettings);
                ConsentSource defaultSource = ConsentSource.DEFAULT;
                if (proposedConsent.precedence > storedConsent.precedence) {
                    ErrorLogger consentLogger = ((AppMeasurementService) payload).log();
                    Integer proposedSource = ((PetSizeGroup) extra).precedence;
                    consentLogger.warning.log(
                            "Lower precedence consent source ignored, proposed source",
                            proposedSource);
                    return;
                }
                SharedPreferences.Editor editor =
                        consentStore.sharedPreferences().edit();
                editor.putString("dma_consent_settings",
                        proposedConsent.settings);
                // apply writes the preference asynchronously, and the refresh request follows only
                // an accepted proposal, never a rejected one.
                editor.apply();
                ((AppMeasurementService) payload).serviceBridge().requestRefresh(false);
                return;
            // Sends the current screen to the remote service, and with no connection it logs an
            // error and returns without onScreenSent. A null ScreenInfo is sent as id 0 with a
            // null name and class, and onScreenSent runs only when setCurrentScreen did not throw
            // RemoteException.
            case 6:
                ScreenTrackerService screenTracker =
                        (ScreenTrackerService) extra;
                RemoteServiceProxy remote = screenTracker.service;
                if (remote == null) {
                    screenTracker.log().error.log(
                            "Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screen = (ScreenInfo) payload;
                    if (screen == null) {
                        remote.setCurrentScreen(
                                0L, null, null,
                                screenTracker.context().getPackageName());
                    } else {
                        remote.setCurrentScreen(
                                screen.id, screen.name, screen.className,
                                screenTracker.context().getPackageName());
                    }
                    ((ScreenTrackerService) extra).onScreenSent();
                } catch (RemoteException e) {
                    ((ScreenTrackerService) extra).log().error.log(
                            "Failed to send current screen to the service", e);
                }
                return;
            // Handles a service disconnect: only a connection that is still set is cleared, logged
            // with the ComponentName and followed by reconnect, so a second disconnect for the
            // same loss does nothing.
            case 7:
                ScreenTrackerService delegate =
                        (ScreenTrackerService) ((analytics2.CollapsibleView) extra).owner;
                ComponentName componentName = (ComponentName) payload;
                delegate.checkOnWorkerThread();
                if (delegate.service != null) {
                    delegate.service = null;
                    delegate.log().verbose.log(
                            "Disconnected from device MeasurementService",
                            componentName);
                    delegate.checkOnWorkerThread();
                    delegate.reconnect();
                    return;
                }
                return;
            // Queues the task from extra on the host: prepare runs first, the list is created
            // lazily on first use, and the task is appended before runPendingTasks is called.
            case 8:
                AppMeasurementHost host = (AppMeasurementHost) payload;
                host.prepare();
                AppMeasurementHost host2 = (AppMeasurementHost) payload;
                Runnable task = (Runnable) extra;
                host2.worker().checkOnWorkerThread();
                if (host2.pendingTasks == null) {
                    host2.pendingTasks = new ArrayList<>();
                }
                host2.pendingTasks.add(task);
                ((AppMeasurementHost) payload).runPendingTasks();
                return;
            // Builds the upload components in a fixed order: scheduler, store, the config link on
            // additionalPetType, app state, uploader, dispatcher, client identity and helper,
            // calling initialize on each one that has it before storing it on the host.
            case 9:
                AppMeasurementHost host3 = (AppMeasurementHost) extra;
                host3.worker().checkOnWorkerThread();
                host3.uploadScheduler = new UploadScheduler(host3);
                MeasurementStore collapsible = new MeasurementStore(host3);
                collapsible.initialize();
                host3.store = collapsible;
                AdditionalPetType additionalPets = host3.additionalPetType();
                ConfigHolder configHolder = host3.config;
                com.google.crypto.tink.internal.w_2.o(configHolder);
                additionalPets.config = configHolder;
                AppStateTracker appLifecycle = new AppStateTracker(host3);
                appLifecycle.initialize();
                host3.appState = appLifecycle;
                BatchUploader batchUploader = new BatchUploader(host3);
                batchUploader.initialize();
                host3.batchUploader = batchUploader;
                EventDispatcher dispatcher = new EventDispatcher(host3);
                dispatcher.initialize();
                host3.dispatcher = dispatcher;
                ClientIdentity clientIdentity = new ClientIdentity(host3);
                clientIdentity.initialize();
                host3.clientIdentity = clientIdentity;
                host3.uploadHelper = new UploadHelper(host3);
                // A mismatch between the expected and initialized counts is only logged; start-up
                // still marks the host initialized and carries on.
                if (host3.expectedComponents != host3.initializedComponents) {
                    ErrorLogger uploadLogger = host3.log();
                    Integer expectedCount = host3.expectedComponents;
                    Integer initializedCount = host3.initializedComponents;
                    uploadLogger.error.log(
                            "Not all upload components initialized",
                            expectedCount, initializedCount);
                }
                // initialized is set only after every component is in place, and the store passes
                // requireInitialized before its maintenance runs.
                host3.initialized = true;
                host3.worker().checkOnWorkerThread();
                MeasurementStore collapsible2 = host3.store;
                AppMeasurementHost.requireInitialized(collapsible2);
                collapsible2.performMaintenance();
                // firstRunTime is written only while it still holds 0, so the first start records
                // the current time and later starts keep it.
                if (host3.appState.firstRunTime.get() == 0L) {
                    SessionTimer sessionTimer = host3.appState.firstRunTime;
                    ((com.google.android.gms.common.util.DefaultClock) host3.clock()).getClass();
                    sessionTimer.set(System.currentTimeMillis());
                }
                host3.startProcessing();
                return;
            // Runs a value continuation: a canceled source task cancels the result task without
            // calling the continuation. Otherwise the continuation's return value becomes the
            // result; a WrappedExecutionException is unwrapped when its cause is an Exception and
            // set itself otherwise, and any other Exception is set directly.
            case 10:
                if (((tasks.TaskImpl) payload).canceled) {
                    ((tasks.ContinuationRunner) extra).resultTask.setCanceled();
                    return;
                } else {
                    Object newResult;
                    try {
                        newResult = ((tasks.ContinuationRunner) extra).continuation.apply((Task) payload);
                    } catch (tasks.WrappedExecutionException ex) {
                        if (ex.getCause() instanceof Exception) {
                            ((tasks.ContinuationRunner) extra).resultTask.setException(
                                    (Exception) ex.getCause());
                        } else {
                            ((tasks.ContinuationRunner) extra).resultTask.setException(ex);
                        }
                        return;
                    } catch (Exception ex) {
                        ((tasks.ContinuationRunner) extra).resultTask.setException(ex);
                        return;
                    }
                    ((tasks.ContinuationRunner) extra).resultTask.setResult(newResult);
                    return;
                }
            // Runs a continuation that returns another Task; failures are mapped as in kind 10,
            // and there is no cancel check on the source task first.
            case 11:
                Task task2;
                try {
                    task2 =
                            (Task) ((tasks.ContinuationRunner) extra).continuation.apply((Task) payload);
                } catch (tasks.WrappedExecutionException ex2) {
                    if (ex2.getCause() instanceof Exception) {
                        ((tasks.ContinuationRunner) extra).resultTask.setException(
                                (Exception) ex2.getCause());
                    } else {
                        ((tasks.ContinuationRunner) extra).resultTask.setException(ex2);
                    }
                    return;
                } catch (Exception ex2) {
                    ((tasks.ContinuationRunner) extra).resultTask.setException(ex2);
                    return;
                }
                // A null return fails the chain with a NullPointerException; otherwise the runner
                // is passed, with the listener executor, to the returned task's d, c and a.
                if (task2 == null) {
                    ((tasks.ContinuationRunner) extra).onFailure(
                            new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    util.ListenerExecutor executor = tasks.ExecutorHolder.listenerExecutor;
                    task2.d(executor, (tasks.ContinuationRunner) extra);
                    task2.c(executor, (tasks.ContinuationRunner) extra);
                    task2.a(executor, (tasks.ContinuationRunner) extra);
                    return;
                }
            // Kinds 12 to 14 call their listener while holding the lock on target, and only while
            // listener is non-null, so a listener that has been set to null is skipped.
            case 12:
                synchronized (((tasks.ListenerCallback) extra).target) {
                    if (((tasks.ListenerCallback) extra).listener != null) {
                        ((tasks.CompleteListener) ((tasks.ListenerCallback) extra).listener)
                                .onComplete((Task) payload);
                    }
                }
                return;
            case 13:
                synchronized (((tasks.ListenerCallback) extra).target) {
                    if (((tasks.ListenerCallback) extra).listener != null) {
                        tasks.FailureListener failureListener =
                                (tasks.FailureListener) ((tasks.ListenerCallback) extra).listener;
                        Exception failure = ((Task) payload).g();
                        com.google.crypto.tink.internal.w_2.o(failure);
                        failureListener.onFailure(failure);
                    }
                }
                return;
            case 14:
                synchronized (((tasks.ListenerCallback) extra).target) {
                    if (((tasks.ListenerCallback) extra).listener != null) {
                        ((tasks.SuccessListener) ((tasks.ListenerCallback) extra).listener)
                                .onSuccess(((Task) payload).h());
                    }
                }
                return;
            // Applies a success continuation to the task's h() value. Catch order matters:
            // WrappedExecutionException is unwrapped first, then CancellationException, itself a
            // RuntimeException, becomes notifyCanceled before the generic Exception handler could
            // report it as a failure.
            case 15:
                tasks.TaskImpl task3;
                try {
                    task3 =
                            ((tasks.SuccessContinuationStep) ((tasks.ListenerCallback) extra).target)
                                    .apply(((Task) payload).h());
                } catch (tasks.WrappedExecutionException ex3) {
                    if (ex3.getCause() instanceof Exception) {
                        ((tasks.ListenerCallback) extra).onFailure(
                                (Exception) ex3.getCause());
                    } else {
                        ((tasks.ListenerCallback) extra).onFailure(ex3);
                    }
                    return;
                } catch (CancellationException cancelled) {
                    ((tasks.ListenerCallback) extra).notifyCanceled();
                    return;
                } catch (Exception ex3) {
                    ((tasks.ListenerCallback) extra).onFailure(ex3);
                    return;
                }
                // A null TaskImpl is reported as a NullPointerException failure; otherwise the
                // callback is passed to the returned task's d, c and a with the listener executor.
                if (task3 == null) {
                    ((tasks.ListenerCallback) extra).onFailure(
                            new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    util.ListenerExecutor executor2 = tasks.ExecutorHolder.listenerExecutor;
                    task3.d(executor2, (tasks.ListenerCallback) extra);
                    task3.c(executor2, (tasks.ListenerCallback) extra);
                    task3.a(executor2, (tasks.ListenerCallback) extra);
                    return;
                }
            // Completes the TaskImpl in payload with the Callable's outcome; an Exception is set
            // directly, and any other Throwable, such as an Error, is wrapped in a
            // RuntimeException, so the task does not stay incomplete.
            case 16:
                try {
                    Object newResult2 = ((Callable) extra).call();
                    ((tasks.TaskImpl) payload).setResult(newResult2);
                    return;
                } catch (Exception ex4) {
                    ((tasks.TaskImpl) payload).setException(ex4);
                    return;
                } catch (Throwable t) {
                    ((tasks.TaskImpl) payload).setException(new RuntimeException(t));
                    return;
                }
            // Reads the popup state once and passes it to updatePopupState before storing it in
            // popupShowing, so during that call the field still holds the previous value.
            case 17:
                boolean popupShowing = ((AutoCompleteTextView) payload).isPopupShowing();
                ((dropdown.DropdownController) ((dropdown.PopupWatcher) extra).owner)
                        .updatePopupState(popupShowing);
                ((dropdown.DropdownController) ((dropdown.PopupWatcher) extra).owner).popupShowing =
                        popupShowing;
                return;
            // Passes the future to awaitDone; an ExecutionException hands its cause to
            // handleFailure, and a RuntimeException or Error is handed over as it is, and either
            // one ends the branch.
            case 18:
                try {
                    futures.FutureHelper.awaitDone((Future) payload);
                } catch (ExecutionException failure) {
                    ((callbacks.TriggerCallback) extra).handleFailure(failure.getCause());
                    return;
                } catch (RuntimeException | Error thrown) {
                    ((callbacks.TriggerCallback) extra).handleFailure(thrown);
                    return;
                }
                // On success the registering flag is cleared before registerPendingTriggers runs,
                // and the trigger's uri is then logged at debug level.
                callbacks.TriggerCallback task4 = (callbacks.TriggerCallback) extra;
                ((AppMeasurementService) task4.service).checkOnWorkerThread();
                ((AppMeasurementService) task4.service).registeringTrigger = false;
                ((AppMeasurementService) task4.service).registerPendingTriggers();
                ErrorLogger triggerLogger = ((AppMeasurementService) task4.service).log();
                String uri = ((zzmh) task4.trigger).z;
                triggerLogger.debug.log("registerTriggerAsync ran. uri", uri);
                return;
            // Delivers the LoadResult from payload through the static ConfigLoader.deliver, with
            // the loader from extra.
            case 19:
                loader.ConfigLoader.deliver((loader.ConfigLoader) extra, (loading.LoadResult) payload);
                return;
            // Calls the Callable in payload to get a Task and passes a z1_2 built from this
            // runnable and 16 to that task's e with the default executor. Any Exception, including
            // one thrown because the result is null or not a TaskImpl, goes to fail on the
            // CompletionSource in extra.
            case 20:
                try {
                    Task task5 = (Task) ((Callable) payload).call();
                    com.google.android.gms.internal.clearcut.z1_2 on_complete =
                            new com.google.android.gms.internal.clearcut.z1_2(this, 16);
                    ((tasks.TaskImpl) task5).e(tasks.ExecutorHolder.defaultExecutor,
                            on_complete);
                    return;
                } catch (Exception ex) {
                    ((tasks.CompletionSource) extra).fail(ex);
                    return;
                }
            // Serializes the LDValue in payload as UTF-8 JSON in memory, passes the bytes and the
            // configured events URI to the sender, and records what the returned status reports.
            // Any failure, from serialization to sending, is logged at error and debug level and
            // then swallowed, so run returns normally.
            case 21:
                try {
                    // 2000 sets both the byte stream's initial capacity and the writer's character
                    // buffer; ByteArrayOutputStream grows as needed, so it puts no cap on the
                    // payload size.
                    int maxLength = 2000;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream(maxLength);
                    Writer w = new BufferedWriter(
                            new OutputStreamWriter(baos, Charset.forName("UTF-8")),
                            maxLength);
                    LDValue obj = (LDValue) ((util.ValuePayload) payload).value;
                    com.google.gson.j_2 gson = events.JsonHolder.GSON;
                    Object src = obj;

                    // src.getClass() needs a non-null value, so a null value goes through gson.j
                    // instead.
                    if (src != null) {
                        Class srcType = src.getClass();

                        try {
                            gson.k(src, srcType, gson.h(w));
                        } catch (IOException e) {
                            throw new com.google.gson.p_2(e);
                        }
                    } else {
                        try {
                            gson.j(gson.h(w));
                        } catch (IOException e) {
                            throw new com.google.gson.p_2(e);
                        }
                    }

                    // The BufferedWriter may still hold up to 2000 characters, so without this
                    // flush the byte array passed on could lose its tail or be empty.
                    w.flush();

                    com.bumptech.glide.manager.a_2 status =
                            ((events.HttpEventSender) ((events.EventProcessor) extra).config.sender).send(
                                    true,
                                    baos.toByteArray(),
                                    1,
                                    ((events.EventProcessor) extra).config.eventsUri);

                    // A non-null Date in the status updates serverTime in milliseconds;
                    // permanentFailure and payloadFlagged are only ever set to true here, never
                    // cleared.
                    Date serverDate = (Date) status.B;
                    if (serverDate != null) {
                        ((events.EventProcessor) extra).serverTime.set(serverDate.getTime());
                    }

                    if (status.A) {
                        ((events.EventProcessor) extra).permanentFailure.set(true);
                    }

                    util.ValuePayload valuePayload = (util.ValuePayload) payload;
                    if (valuePayload.flag) {
                        ((events.EventProcessor) extra).payloadFlagged.set(true);
                    }
                    return;
                } catch (Exception ex6) {
                    ((events.EventProcessor) extra).logger.error("Unexpected error in event processor: {}", ex6.toString());
                    ((events.EventProcessor) extra).logger.debug(ex6, ex6.toString());
                    return;
                }
            // Kinds 22 and 23 only forward to an EventSink, but with the roles swapped: in 22 the
            // sink is extra and the record is payload, in 23 the sink is payload and the metadata
            // is extra.
            case 22:
                ((sink.EventSink) extra).accept((sink.EventRecord) payload);
                return;
            case 23:
                ((sink.EventSink) payload).acceptMetadata((metadata.EventMetadata) extra);
                return;
            // Drains tasks for a BoundedDispatcher on one thread: each task's Throwable goes to
            // ExceptionHandling.handle with EmptyContext, so one failure does not stop the loop,
            // and the loop ends as soon as nextTask returns null.
            case 24: {
                int rounds = 0;
                while (true) {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable t) {
                        errors.ExceptionHandling.handle(coroutines.EmptyContext.INSTANCE, t);
                    }
                    dispatch.BoundedDispatcher owner = (dispatch.BoundedDispatcher) extra;
                    AtomicIntegerFieldUpdater updater = dispatch.BoundedDispatcher.WORKER_COUNT;
                    Runnable next = owner.nextTask();
                    if (next == null) {
                        return;
                    }
                    // payload is overwritten before the yield check, so if this object is
                    // dispatched again it starts with the task just fetched instead of rerunning
                    // the finished one.
                    payload = next;
                    // After 16 tasks in a row, hand the rest back to the dispatcher if it asks for it
                    if (++rounds < 16) {
                        continue;
                    }
                    dispatch.BoundedDispatcher limited = (dispatch.BoundedDispatcher) extra;
                    if (limited.dispatcher.isDispatchNeeded(limited)) {
                        break;
                    }
                }
                // After handing this object to the underlying dispatcher, run returns, so this
                // thread stops draining and the task held in payload runs wherever the dispatcher
                // schedules it.
                dispatch.BoundedDispatcher target = (dispatch.BoundedDispatcher) extra;
                target.dispatcher.dispatch(target, this);
                return;
            }
            // Any kind not listed above, such as 25 or a negative value, resumes the intercepted
            // Continuation in payload with a failure result built from the Exception in extra.
            default:
                intrinsics.LazyKt.intercepted((coroutines.Continuation) payload)
                        .resumeWith(results.ResultHelper.failure((Exception) extra));
                return;
        }
    }

    /**
     * Only kind 18 builds a custom string, a ToStringHelper named after this class with the
     * TriggerCallback linked in as the new tail holder's value; every other kind uses
     * Object.toString.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return super.toString();
            case 1:
                return super.toString();
            case 2:
                return super.toString();
            case 3:
                return super.toString();
            case 4:
                return super.toString();
            case 5:
                return super.toString();
            case 6:
                return super.toString();
            case 7:
                return super.toString();
            case 8:
                return super.toString();
            case 9:
                return super.toString();
            case 10:
                return super.toString();
            case 11:
                return super.toString();
            case 12:
                return super.toString();
            case 13:
                return super.toString();
            case 14:
                return super.toString();
            case 15:
                return super.toString();
            case 16:
                return super.toString();
            case 17:
                return super.toString();
            case 18:
                text.ToStringHelper helper =
                        new text.ToStringHelper(DispatchRunnable.class.getSimpleName(), 0);
                callbacks.TriggerCallback task = (callbacks.TriggerCallback) extra;
                holders.TestHarnessTabBinding holder = new holders.TestHarnessTabBinding((Object) null);
                ((holders.TestHarnessTabBinding) helper.tail).next = holder;
                helper.tail = holder;
                holder.value = task;
                return helper.toString();
            case 19:
                return super.toString();
            case 20:
                return super.toString();
            case 21:
                return super.toString();
            case 22:
                return super.toString();
            case 23:
                return super.toString();
            default:
                return super.toString();
        }
    }
}
