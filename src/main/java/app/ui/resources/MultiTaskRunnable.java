package app.ui.resources;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.activity.HostActivity;
import app.backend.Backend;
import app.backendimpl.DefaultBackend;
import app.checks.NullChecks;
import app.events.EventContext;
import app.events.EventContextImpl;
import app.events.PendingEvent;
import app.layout.ContainerLayoutParams;
import app.scheduling.EventScheduler;
import app.signals.ResultLatch;
import app.store.EventStore;
import app.sync.SyncGuard;
import app.tasks.MultiTask;
import app.transport.FailureCallback;
import io.sentry.IHub;
import io.sentry.SentryOptions;
import io.sentry.android.core.BuildInfoProvider;
import io.sentry.android.core.EnvelopeFileObserverIntegration;
import io.sentry.android.core.internal.util.FirstDrawDoneListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

/**
 * Runs one of five unrelated jobs picked by kind; each branch casts the four slots to its own
 * types, so the argument order at construction must match the branch.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    @Override // java.lang.Runnable
    public final void run() {
        // Shared scratch value: the top margin in kind 0, the "latch already succeeded" flag in
        // kind 2.
        int i = 0;
        switch (this.kind) {
            case 0:
                HostActivity activity = (HostActivity) this.primary;
                ContainerLayoutParams layoutParams = (ContainerLayoutParams) this.secondary;
                Toolbar toolbar = (Toolbar) this.tertiary;
                View view = (LinearLayout) this.quaternary;
                NullChecks.requireParameter(activity, "$activity");
                NullChecks.requireParameter(layoutParams, "$underHeaderParams");
                NullChecks.requireParameter(toolbar, "$toolbar");
                NullChecks.requireParameter(view, "$underHeaderContainer");
                TypedValue typedValue = new TypedValue();
                // Falls back to 0 when the theme does not resolve the attribute, so the container
                // then sits flush under the top.
                int dimensionPixelSize = (!activity.getTheme().resolveAttribute(16843499, typedValue, true) ? 0 : TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics()));
                // The margin is applied only while the toolbar is VISIBLE (0); a hidden or gone
                // toolbar leaves a zero top margin.
                if (toolbar.getVisibility() == 0) {
                    i = dimensionPixelSize;
                }
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = i;
                // Layout params are set again so the margin change takes effect; only mutating the
                // field would not relayout.
                view.setLayoutParams(layoutParams);
                return;
            case 1:
                EventScheduler scheduler = (EventScheduler) this.primary;
                EventContext eventContext = (EventContext) this.secondary;
                FailureCallback scheduleCallback = (FailureCallback) this.tertiary;
                PendingEvent event = (PendingEvent) this.quaternary;
                scheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    Backend backend = scheduler.backends.get(((EventContextImpl) eventContext).backendName);
                    // An unknown backend name is reported to the callback as an
                    // IllegalArgumentException instead of throwing.
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", ((EventContextImpl) eventContext).backendName);
                        logger.warning(message);
                        scheduleCallback.onScheduled(new IllegalArgumentException(message));
                    } else {
                        PendingEvent decorated = ((DefaultBackend) backend).decorate(event);
                        SyncGuard guard = scheduler.guard;
                        MultiTask task = new MultiTask(scheduler, eventContext, decorated, 4);
                        ((EventStore) guard).runLocked(task);
                        scheduleCallback.onScheduled(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    scheduleCallback.onScheduled(e);
                }
                return;
            case 2:
                ResultLatch latch = (ResultLatch) this.primary;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.secondary;
                AtomicInteger atomicInteger = (AtomicInteger) this.tertiary;
                ResultLatch latch2 = (ResultLatch) this.quaternary;
                // Reads the latch result under its lock; a null result counts as not succeeded.
                synchronized (latch.lock) {
                    Boolean bool = latch.result;
                    if (bool != null && bool.booleanValue()) {
                        i = 1;
                    }
                }
                // One non-succeeded input is enough to make the combined outcome a failure.
                if (i == 0) {
                    atomicBoolean.set(true);
                }
                // Only the last of the counted tasks to finish settles latch2, so it is marked
                // exactly once.
                if (atomicInteger.decrementAndGet() == 0) {
                    if (atomicBoolean.get()) {
                        latch2.markFailed();
                        return;
                    } else {
                        latch2.markSucceeded();
                        return;
                    }
                }
                return;
            case 3:
                EnvelopeFileObserverIntegration envelopeFileObserverIntegration = (EnvelopeFileObserverIntegration) this.primary;
                IHub hub = (IHub) this.secondary;
                SentryOptions options = (SentryOptions) this.tertiary;
                String path = (String) this.quaternary;
                // Starting under startLock and checking isClosed keeps a concurrent close from
                // racing with the outbox sender start.
                synchronized (envelopeFileObserverIntegration.startLock) {
                    if (!envelopeFileObserverIntegration.isClosed) {
                        envelopeFileObserverIntegration.startOutboxSender(hub, options, path);
                    }
                }
                return;
            default:
                Window window = (Window) this.primary;
                Window.Callback callback = (Window.Callback) this.secondary;
                Runnable runnable = (Runnable) this.tertiary;
                BuildInfoProvider buildInfoProvider = (BuildInfoProvider) this.quaternary;
                View peekDecorView = window.peekDecorView();
                // Without a decor view nothing is installed; neither the callback nor the draw
                // listener is set.
                if (peekDecorView != null) {
                    window.setCallback(callback);
                    FirstDrawDoneListener listener = new FirstDrawDoneListener(peekDecorView, runnable);
                    buildInfoProvider.getClass();
                    peekDecorView.getViewTreeObserver().addOnDrawListener(listener);
                    return;
                }
                return;
        }
    }

    /**
     * Argument order is primary, secondary, tertiary, quaternary, then kind.
     */
    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
    }
}
