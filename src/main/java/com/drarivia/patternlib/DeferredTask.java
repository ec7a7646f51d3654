package com.drarivia.patternlib;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.drarivia.patternlib.hoopla.HooplaWheelView;
import com.drarivia.sdk.careui.views.HorizontalListView;
import com.drarivia.sdk.general.FileUploadService;
import com.google.android.gms.internal.measurement.ra_2;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import wheel.WheelScrollTask;
import hoopla.HooplaWheelScrollRunnable;
import notification.NotificationAnimatorListener;
import notification.NotificationQueueState;
import app.measurement.c7_2;
import app.measurement.i5_2;
import app.measurement.n6_2;
import app.measurement.o6_2;
import app.measurement.q6_2;
import app.measurement.r4_2;
import app.measurement.s4_2;
import app.measurement.w3;
import app.db.DualLargeButtonBinding;
import app.db.UploadRecord;
import upload.UploadTask;

// Runs one of several deferred actions on its target, chosen by kind.
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind above 21 falls through to the pool-resizing default.
        int i = this.kind;
        int i2 = 0;
        switch (i) {
            case 0: {
                long currentTimeMillis = System.currentTimeMillis();
                SelectorDropDown selectorDropDown = (SelectorDropDown) this.target;
                // Example: last touch 2500 ms ago gives an idle time of 2500, so the hide check is
                // posted again in 1500 ms.
                long idleTime = currentTimeMillis - selectorDropDown.lastInteractionTime;
                // hide the drop-down once it has been idle for four seconds
                if (idleTime > 4000L) {
                    selectorDropDown.collapse();
                    // Cancels any pending repost so a hidden drop-down does not get hidden again.
                    selectorDropDown.handler.removeCallbacks(selectorDropDown.autoScrollTask);
                    return;
                }
                // Not idle long enough yet: check again exactly when the four seconds would run
                // out.
                selectorDropDown.handler.postDelayed(selectorDropDown.autoScrollTask, 4000L - idleTime);
                return;
            }
            case 1: {
                TabIndicator tabIndicator = (TabIndicator) this.target;
                if (tabIndicator.indicatorPaint == null) {
                    tabIndicator.initIndicatorPaint();
                }
                TabIndicator.updateSelection(tabIndicator, tabIndicator.selectedPosition);
                tabIndicator.invalidate();
                return;
            }
            case 2: {
                WheelView wheelView = (WheelView) this.target;
                int scrollY = wheelView.getScrollY();
                int initialY = wheelView.initialY;
                // the scroll has settled: snap to the nearest item
                if (initialY - scrollY == 0) {
                    int i4 = wheelView.itemHeight;
                    // itemHeight is the row height; a zero value throws
                    // ArithmeticException. Example: height 40 and offset 130 give index 3 with a
                    // remainder of 10.
                    int i5 = initialY % i4;
                    int i6 = initialY / i4;
                    // Already aligned on an item, so the selection is committed without any
                    // further scroll.
                    if (i5 == 0) {
                        wheelView.selectedIndex = i6 + wheelView.itemOffset;
                        WheelView.notifySelection(wheelView);
                    } else if (i5 > i4 / 2) {
                        wheelView.post(new WheelScrollRunnable(this, i5, i6, 0));
                    } else {
                        wheelView.post(new WheelScrollRunnable(this, i5, i6, 1));
                    }
                } else {
                    // Still moving: record the current position and poll again after checkDelay
                    // until two readings match.
                    wheelView.initialY = wheelView.getScrollY();
                    wheelView.postDelayed(wheelView.scrollerTask, wheelView.checkDelay);
                }
                return;
            }
            case 3: {
                HooplaWheelView hooplaWheelView = (HooplaWheelView) this.target;
                int scrollY2 = hooplaWheelView.getScrollY();
                int initialY2 = hooplaWheelView.initialY;
                // Same settle-and-snap rule as the case above, using this view's initialY,
                // updateWeightSum and updateView delay.
                if (initialY2 - scrollY2 == 0) {
                    int i8 = hooplaWheelView.updateWeightSum;
                    int i9 = initialY2 % i8;
                    int i10 = initialY2 / i8;
                    if (i9 == 0) {
                        hooplaWheelView.selectedIndex = i10 + hooplaWheelView.savedHeight;
                        HooplaWheelView.onSelectionChanged(hooplaWheelView);
                    } else if (i9 > i8 / 2) {
                        hooplaWheelView.post(new HooplaWheelScrollRunnable(this, i9, i10, 0));
                    } else {
                        hooplaWheelView.post(new HooplaWheelScrollRunnable(this, i9, i10, 1));
                    }
                } else {
                    hooplaWheelView.initialY = hooplaWheelView.getScrollY();
                    hooplaWheelView.postDelayed(hooplaWheelView.scrollerTask, hooplaWheelView.updateView);
                }
                return;
            }
            case 4: {
                NotificationQueueState notificationQueueState = (NotificationQueueState) this.target;
                View findViewById = notificationQueueState.container.findViewById(IdResources.notification_id);
                // Only one notification is shown at a time; while a view with notification_id is
                // visible, the check is simply posted again.
                if (findViewById == null || !findViewById.isShown()) {
                    if (notificationQueueState.queue.size() > 0) {
                        if (notificationQueueState.queue.size() != 0) {
                            // poll() removes the toast before it is shown, so a toast that throws
                            // below is not retried.
                            CareToast careToast = (CareToast) notificationQueueState.queue.poll();
                            View view = careToast.view;
                            if (view == null || !view.isShown()) {
                                try {
                                    if (notificationQueueState.container != null) {
                                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) careToast.view.getLayoutParams();
                                        // A negative top margin of one view height parks the toast
                                        // just above the container before it slides in.
                                        layoutParams.setMargins(0, careToast.view.getHeight() * (-1), 0, 0);
                                        careToast.view.setLayoutParams(layoutParams);
                                        // Tagging the view with notification_id is what makes the
                                        // visibility check above see it as showing.
                                        careToast.view.setId(IdResources.notification_id);
                                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(careToast.view, "translationY", -careToast.view.getHeight(), 0.0f);
                                        ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
                                        // The mode-0 listener is handed the queue state and the
                                        // toast for the point where the slide-in ends.
                                        ofFloat.addListener(new NotificationAnimatorListener(notificationQueueState, careToast, 0));
                                        ofFloat.setDuration(500L);
                                        ofFloat.start();
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Keep polling while the queue may still hold toasts.
                        notificationQueueState.handler.post(notificationQueueState.checkRunnable);
                        return;
                    }
                    // Queue empty: drop all pending callbacks and mark the loop as stopped so it
                    // can be started again.
                    notificationQueueState.handler.removeCallbacksAndMessages(null);
                    notificationQueueState.running = false;
                    return;
                }
                notificationQueueState.handler.post(notificationQueueState.checkRunnable);
                return;
            }
            case 5: {
                NotificationAnimatorListener notificationAnimatorListener = (NotificationAnimatorListener) this.target;
                NotificationQueueState notificationQueueState2 = notificationAnimatorListener.queueState;
                CareToast careToast2 = notificationAnimatorListener.toast;
                // Reverse of the slide-in: from 0 up by one view height over 500 ms, accelerating
                // out.
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(careToast2.view, "translationY", 0.0f, -careToast2.view.getHeight());
                // The mode-1 listener handles the point where the slide-out ends.
                ofFloat2.addListener(new NotificationAnimatorListener(notificationQueueState2, careToast2, 1));
                ofFloat2.setDuration(500L);
                ofFloat2.setInterpolator(new AccelerateInterpolator());
                ofFloat2.start();
                return;
            }
            case 6: {
                com.drarivia.sdk.careui.backupCare.ui.WheelView wheelView2 = (com.drarivia.sdk.careui.backupCare.ui.WheelView) this.target;
                int scrollY3 = wheelView2.getScrollY();
                int initialY3 = wheelView2.initialY;
                // Same settle-and-snap rule, with onSearchVoiceEnd as the item height and
                // signatureFileName as the poll delay.
                if (initialY3 - scrollY3 == 0) {
                    int i12 = wheelView2.onSearchVoiceEnd;
                    int i13 = initialY3 % i12;
                    int i14 = initialY3 / i12;
                    if (i13 == 0) {
                        wheelView2.updateHeight = i14 + wheelView2.backgroundDrawable;
                        com.drarivia.sdk.careui.backupCare.ui.WheelView.onSelectionChanged(wheelView2);
                    } else if (i13 > i12 / 2) {
                        wheelView2.post(new WheelScrollTask(this, i13, i14, 0));
                    } else {
                        wheelView2.post(new WheelScrollTask(this, i13, i14, 1));
                    }
                } else {
                    wheelView2.initialY = wheelView2.getScrollY();
                    wheelView2.postDelayed(wheelView2.scrollerTask, wheelView2.signatureFileName);
                }
                return;
            }
            case 7:
                ((HorizontalListView) this.target).requestLayout();
                return;
            case 8: {
                FileUploadService fileUploadService = (FileUploadService) this.target;
                DualLargeButtonBinding dualLargeButtonBinding = fileUploadService.fileUploader;
                io.sentry.s0_2 PagedAnimContainer1 = io.sentry.l2_2.c();
                io.sentry.s0_2 SelectorDropdown1 = PagedAnimContainer1 != null ? PagedAnimContainer1.v("db.sql.room", "com.drarivia.sdk.database.UploadDao") : null;
                // Loads uploads whose uploadStatus is 3 or 1; rows with any other status are left
                // alone.
                n3.i0 query = n3.i0.a(0, "SELECT * FROM upload where uploadStatus=3 OR  uploadStatus=1");
                ((n3.e0_2) dualLargeButtonBinding.database).b();
                // Opening the cursor is wrapped so it is always closed and the tracing span
                // finished, even when reading a row throws.
                Cursor cursor = p3.b_2.b((n3.e0_2) dualLargeButtonBinding.database, query);
                ArrayList arrayList;
                try {
                    int idColumn = p3.a_2.a(cursor, "id");
                    int localDataFileColumn = p3.a_2.a(cursor, "localDataFile");
                    int mimeTypeColumn = p3.a_2.a(cursor, "mimeType");
                    int mediaUrlColumn = p3.a_2.a(cursor, "mediaUrl");
                    int uploadStatusColumn = p3.a_2.a(cursor, "uploadStatus");
                    int titleColumn = p3.a_2.a(cursor, "title");
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UploadRecord uploadRecord = new UploadRecord();
                        uploadRecord.recordId = cursor.getInt(idColumn);
                        // Nullable text columns map to null instead of throwing on a NULL value.
                        uploadRecord.localDataFile = cursor.isNull(localDataFileColumn) ? null : cursor.getString(localDataFileColumn);
                        uploadRecord.mimeType = cursor.isNull(mimeTypeColumn) ? null : cursor.getString(mimeTypeColumn);
                        uploadRecord.mediaUrl = cursor.isNull(mediaUrlColumn) ? null : cursor.getString(mediaUrlColumn);
                        uploadRecord.uploadStatus = cursor.getInt(uploadStatusColumn);
                        uploadRecord.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        arrayList.add(uploadRecord);
                    }
                } finally {
                    cursor.close();
                    if (SelectorDropdown1 != null) {
                        SelectorDropdown1.x();
                    }
                    query.g();
                }
                // Each pending record gets its own UploadTask on the executor; no rows means
                // nothing is submitted.
                if (arrayList.size() > 0) {
                    while (i2 < arrayList.size()) {
                        fileUploadService.executor.submit(new UploadTask(fileUploadService, (UploadRecord) arrayList.get(i2)));
                        i2++;
                    }
                }
                return;
            }
            case 9:
                // Fails the pending call with a TIMEOUT IOException; the log line is written only
                // when c reports that the failure was applied.
                if (((td.j_2) this.target).c(new IOException("TIMEOUT"))) {
                    qc.g0_2.d0("Rpc", "No response");
                }
                return;
            case 10: {
                kd.l_2 backend = (kd.l_2) this.target;
                backend.zzdb();
                ic.l_2.b();
                Context context = backend.zzcm().a;
                Object obj = kd.h0_2.a;
                com.google.crypto.tink.internal.w_2.o(context);
                Boolean bool = kd.h0_2.c;
                boolean booleanValue;
                // The receiver lookup result is cached in a static field, so the package manager
                // is queried at most once per process.
                if (bool != null) {
                    booleanValue = bool;
                } else {
                    booleanValue = kd.c0_2.b(context, "com.google.android.gms.analytics.AnalyticsReceiver", false);
                    kd.h0_2.c = booleanValue;
                }
                if (!booleanValue) {
                    backend.zzt("AnalyticsReceiver is not registered or is disabled. Register the receiver for reliable dispatching on non-Google Play devices. See http://goo.gl/8Rd3yj for instructions.");
                } else if (!nc.f_2.F(context)) {
                    backend.zzu("AnalyticsService is not registered or is disabled. Analytics service at risk of not starting. See http://goo.gl/8Rd3yj for instructions.");
                }
                Boolean bool2 = ic.a_2.a;
                boolean booleanValue2;
                if (bool2 != null) {
                    booleanValue2 = bool2;
                } else {
                    booleanValue2 = kd.c0_2.b(context, "com.google.android.gms.analytics.CampaignTrackingReceiver", true);
                    ic.a_2.a = booleanValue2;
                }
                if (!booleanValue2) {
                    backend.zzt("CampaignTrackingReceiver is not registered, not exported or is disabled. Installation campaign tracking is not possible. See http://goo.gl/8Rd3yj for instructions.");
                }
                backend.zzcv().g();
                // Each missing permission runs the same shutdown sequence; when both are missing
                // it runs twice.
                if (yc.c_2.a(backend.getContext()).a.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") != 0) {
                    backend.zzu("Missing required android.permission.ACCESS_NETWORK_STATE. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions");
                    backend.zzdb();
                    ic.l_2.b();
                    backend.J = true;
                    backend.D.g();
                    backend.o();
                }
                if (yc.c_2.a(backend.getContext()).a.checkCallingOrSelfPermission("android.permission.INTERNET") != 0) {
                    backend.zzu("Missing required android.permission.INTERNET. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions");
                    backend.zzdb();
                    ic.l_2.b();
                    backend.J = true;
                    backend.D.g();
                    backend.o();
                }
                if (nc.f_2.F(backend.getContext())) {
                    backend.zzq("AnalyticsService registered in the app manifest and enabled");
                } else {
                    backend.zzt("AnalyticsService not registered in the app manifest. Hits might not be delivered reliably. See http://goo.gl/8Rd3yj for instructions.");
                }
                // Dispatch starts only when the backend was not disabled above and u() reports a
                // nonzero value.
                if (!backend.J && backend.A.u() != 0L) {
                    backend.l();
                }
                backend.o();
                return;
            }
            case 11: {
                // never run on the main thread: hand the work over to the worker executor
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ic.l_2 worker = ((kd.s_2) this.target).a.f;
                    com.google.crypto.tink.internal.w_2.o(worker);
                    worker.b.submit(this);
                    return;
                }
                // c is cleared before dispatch, so a second run of the same schedule finds nothing
                // and does nothing.
                boolean scheduled = ((kd.s_2) this.target).c != 0L;
                ((kd.s_2) this.target).c = 0L;
                if (scheduled) {
                    kd.m_2 delayedTask = (kd.m_2) ((kd.s_2) this.target);
                    int taskKind = delayedTask.e;
                    kd.d_2 owner = delayedTask.f;
                    switch (taskKind) {
                        case 0: {
                            kd.l_2 backend2 = (kd.l_2) owner;
                            backend2.j(new com.google.android.gms.internal.clearcut.z1_2(backend2, 1));
                            return;
                        }
                        case 1: {
                            kd.l_2 backend3 = (kd.l_2) owner;
                            try {
                                backend3.A.y();
                                backend3.o();
                            } catch (SQLiteException e2) {
                                backend3.zzd("Failed to delete stale hits", e2);
                            }
                            // The next run is scheduled 86400000 ms (24 h) later, even when
                            // deleting stale hits failed.
                            backend3.G.b(86400000L);
                            return;
                        }
                        default: {
                            kd.g_2 serviceClient = (kd.g_2) owner;
                            ic.l_2.b();
                            // Disconnects only when j() reports a connection; otherwise this is a
                            // no-op.
                            if (serviceClient.j()) {
                                serviceClient.zzq("Inactivity, disconnecting from device AnalyticsService");
                                serviceClient.g();
                                return;
                            }
                            return;
                        }
                    }
                }
                return;
            }
            case 12: {
                o6_2 pending = (o6_2) this.target;
                cc.d_2 tracker = pending.B;
                long timestamp = pending.z;
                ((n6_2) tracker.B).r();
                ((n6_2) tracker.B).e().n.b("Application going to the background");
                ((n6_2) tracker.B).p().u.a(true);
                n6_2 service = (n6_2) tracker.B;
                service.r();
                service.e = true;
                if (!((n6_2) tracker.B).n().F()) {
                    q6_2 session = ((n6_2) tracker.B).g;
                    long elapsed = pending.A;
                    // Session bookkeeping runs only when the F() check on n() is false.
                    session.c.a();
                    ((n6_2) tracker.B).g.a(elapsed, false, false);
                }
                ra_2.A.get();
                // Depending on the flag, the background timestamp is either only logged or sent as
                // an "_ab" event from "auto".
                if (((n6_2) tracker.B).n().C(null, pd.q_2.A0)) {
                    w3 log = ((n6_2) tracker.B).e();
                    Long backgroundedAt = timestamp;
                    log.m.c("Application backgrounded at: timestamp_millis", backgroundedAt);
                } else {
                    ((n6_2) tracker.B).u().B(timestamp, new Bundle(), "auto", "_ab");
                }
                return;
            }
            case 13: {
                s4_2 s4_2Var = (s4_2) this.target;
                c7_2 c7_2Var = s4_2Var.l;
                s4_2.g(c7_2Var);
                c7_2Var.r();
                // The trigger work starts on a new thread only when w0() returns 1; any other
                // value only logs.
                if (c7_2Var.w0() == 1L) {
                    i5_2 i5_2Var = s4_2Var.p;
                    s4_2.f(i5_2Var);
                    new Thread(new r4_2(i5_2Var, 3)).start();
                    return;
                }
                w3 w3Var = s4_2Var.i;
                s4_2.h(w3Var);
                w3Var.j.b("registerTrigger called but app not eligible");
                return;
            }
            case 14: {
                sd.a_2 wakeLock = (sd.a_2) this.target;
                // All of the checks and the release run under the lock on a so they do not race
                // with acquire calls.
                synchronized (wakeLock.a) {
                    if (wakeLock.b()) {
                        qc.g0_2.u("WakeLock", wakeLock.j + " ** IS FORCE-RELEASED ON TIMEOUT **");
                        wakeLock.d();
                        // If b() still holds after d(), the count is forced to 1 and e() releases
                        // once more.
                        if (wakeLock.b()) {
                            wakeLock.c = 1;
                            wakeLock.e();
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
            case 15: {
                td.o_2 listenerHolder = (td.o_2) this.target;
                // The listener is read and invoked under the holder's lock; a null listener is
                // skipped.
                synchronized (listenerHolder.B) {
                    Object listener = listenerHolder.C;
                    if ((td.d_2) listener != null) {
                        ((td.d_2) listener).a();
                    }
                }
                return;
            }
            case 16:
                ((se.n_2) ((com.google.android.gms.internal.clearcut.z1_2) this.target).A).b();
                return;
            case 17: {
                FirebaseCrash firebaseCrash = (FirebaseCrash) this.target;
                try {
                    // Blocks this thread for at most 20000 ms; an interrupt is logged and the wait
                    // ends early.
                    firebaseCrash.f.await(20000L, TimeUnit.MILLISECONDS);
                    return;
                } catch (InterruptedException e3) {
                    qc.g0_2.v("FirebaseCrash", "Failed waiting for crash api to load.", e3);
                    return;
                }
            }
            case 18:
                ((ThreadLocal) ((dh.r_2) this.target).C).set(Boolean.TRUE);
                return;
            case 19: {
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // J is set only while F is still null.
                if (appStartTrace.F == null) {
                    appStartTrace.J = true;
                    return;
                }
                return;
            }
            case 20: {
                CircularProgressBar circularProgressBar = (CircularProgressBar) this.target;
                // While indeterminate, this runnable posts itself again every 1500 ms, and each
                // run sweeps the bar the other way.
                if (circularProgressBar.getIndeterminateMode()) {
                    Handler handler = circularProgressBar.A;
                    if (handler != null) {
                        handler.postDelayed(circularProgressBar.c0, 1500L);
                    }
                    // The direction is picked from the same e() test that chooses the sweep
                    // target: 0 for one way, progressMax for the other.
                    CircularProgressBar.a(circularProgressBar, CircularProgressBar.e(circularProgressBar.a0) ? ji.b_2.TO_LEFT : ji.b_2.TO_RIGHT);
                    if (CircularProgressBar.e(circularProgressBar.a0)) {
                        CircularProgressBar.h(circularProgressBar, 0.0f, 1500L, 12);
                        return;
                    } else {
                        CircularProgressBar.h(circularProgressBar, circularProgressBar.getProgressMax(), 1500L, 12);
                        return;
                    }
                }
                return;
            }
            case 21: {
                rx.internal.schedulers.a_2 expiringQueue = (rx.internal.schedulers.a_2) this.target;
                if (!expiringQueue.a.isEmpty()) {
                    long nanoTime = System.nanoTime();
                    Iterator it = expiringQueue.a.iterator();
                    while (it.hasNext()) {
                        rx.internal.schedulers.k_2 worker = (rx.internal.schedulers.b_2) it.next();
                        if (0L > nanoTime) {
                            return;
                        }
                        // A worker counts only when this call removed it from the queue; c() runs
                        // only if it was also still in the subscription set and that set was not
                        // already closed.
                        if (expiringQueue.a.remove(worker)) {
                            bo.h_2 subscriptions = expiringQueue.b;
                            if (!subscriptions.A) {
                                boolean removed = false;
                                synchronized (subscriptions) {
                                    // A second check inside the lock, because A can change between
                                    // the unlocked check and taking the monitor.
                                    if (!subscriptions.A) {
                                        Set set = (Set) subscriptions.B;
                                        if (set != null) {
                                            removed = set.remove(worker);
                                        }
                                    }
                                }
                                if (removed) {
                                    worker.c();
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            }
            default: {
                // keeps the pool size between its minimum and maximum
                bo.b_2 pool = (bo.b_2) this.target;
                int size = pool.a.size();
                if (size < pool.b) {
                    int missing = pool.c - size;
                    for (; i2 < missing; i2++) {
                        Queue queue = pool.a;
                        rx.internal.util.unsafe.a_2 item;
                        // The item type depends on the pool's f: p_2 when f is 0, j_2 otherwise;
                        // both are sized by bo.f_2.z.
                        switch (((bo.e_2) pool).f) {
                            case 0: {
                                int capacity;
                                item = new rx.internal.util.unsafe.p_2(capacity = bo.f_2.z);
                                Math.min(capacity / 4, rx.internal.util.unsafe.r_2.E.intValue());
                                break;
                            }
                            default:
                                item = new rx.internal.util.unsafe.j_2(bo.f_2.z);
                                break;
                        }
                        queue.add(item);
                    }
                } else {
                    int maxSize = pool.c;
                    if (size > maxSize) {
                        int excess = size - maxSize;
                        for (; i2 < excess; i2++) {
                            pool.a.poll();
                        }
                    }
                }
                return;
            }
        }
    }
}
