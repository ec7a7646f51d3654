/*
 * Starts an analytics dispatch. If the analytics receiver is enabled and ServiceChecker reports
 * the service enabled, it sends a dispatch intent to the analytics service; otherwise it submits a
 * TipFader task to the manager's executor. The receiver result is kept in the static
 * FavoriteProfile.receiverEnabled, where later calls reuse it. markDispatched stamps the
 * TutorialHost connection with the current time, and onInitialize initializes that same
 * connection.
 */
package analytics2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import analytics.AnalyticsManager;
import com.google.crypto.tink.internal.w_2;
import config.BackendConfig;
import service.ServiceChecker;
import widget.TipFader;

public final class AnalyticsDispatcher extends AccountJobTask {
    public final TutorialHost connection;

    public AnalyticsDispatcher(FreeGatedInfo freeGated, BackendConfig config) {
        super(freeGated);
        this.connection = new TutorialHost(freeGated, config);
    }

    public final void dispatch() {
        checkInitialized();
        Context context = getContext();
        w_2.o(context);
        // The receiver lookup is cached after the first check.
        Boolean cachedReceiverEnabled = FavoriteProfile.receiverEnabled;
        boolean receiverEnabled;
        // Null means no lookup has happened yet, and a stored result skips the PackageManager
        // query. The lookup passes requireExported as false, so only the receiver's enabled flag
        // counts.
        if (cachedReceiverEnabled != null) {
            receiverEnabled = cachedReceiverEnabled;
        } else {
            receiverEnabled = AnalyticsLogUtils.isReceiverEnabled(context, "com.google.android.gms.analytics.AnalyticsReceiver", false);
            FavoriteProfile.receiverEnabled = receiverEnabled;
        }
        // If either check fails, the work runs in process on the executor instead of starting the
        // service.
        if (!receiverEnabled || !ServiceChecker.isServiceEnabled(context)) {
            checkInitialized();
            AnalyticsManager manager = getManager();
            TipFader tipFader = new TipFader(this, 24, null);
            manager.executor.submit(tipFader);
            return;
        }
        Intent intent = new Intent("com.google.android.gms.analytics.ANALYTICS_DISPATCH");
        intent.setComponent(new ComponentName(context, "com.google.android.gms.analytics.AnalyticsService"));
        context.startService(intent);
    }

    public final void markDispatched() {
        AnalyticsManager.ensureOnWorkerThread();
        TutorialHost connection = this.connection;
        AnalyticsManager.ensureOnWorkerThread();
        connection.lastDispatchTime = System.currentTimeMillis();
    }

    @Override
    public final void onInitialize() {
        this.connection.initialize();
    }
}
