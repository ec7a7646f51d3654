/*
 * Runnable that performs one deferred step on its target, selected by kind. The steps are: idle
 * auto-collapse of a drop-down, a tab indicator redraw, scroll-settle snapping for three wheel
 * views, showing and hiding queued notification toasts, a layout request, and resubmitting pending
 * uploads. Several kinds reschedule a runnable held in a field of their target, so fields such as
 * the handler, the last scroll offset and the toast queue carry state from one run to the next.
 * The target's runtime type must match the cast for its kind. A kind without a branch does
 * nothing.
 */
package com.drarivia.patternlib;

import android.animation.ObjectAnimator;
import android.database.Cursor;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.drarivia.patternlib.hoopla.HooplaWheelView;
import com.drarivia.sdk.general.FileUploadService;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;

import wheel.WheelScrollTask;
import notification.NotificationAnimatorListener;
import notification.NotificationQueueState;
import app.db.UploadRecord;
import app.resources.CareBaseApplication;
import upload.UploadTask;

// Runs one of several deferred actions on its target, chosen by kind.
// R8 had merged library runnables into this class as kinds 9-21 and the default (Analytics
// dispatch and stale-hit cleanup, measurement backgrounding and trigger registration, a wake
// lock's timeout release, a listener holder, crash-reporting's load wait, a thread-local flag,
// the app-start trace, the circular progress bar's indeterminate sweep, RxJava's worker expiry and
// queue pool). Only those libraries' own code constructed them, and it runs there; they are
// dropped.
public final class DeferredTask implements Runnable {
    /**
     * Chooses the branch run() takes. Values 0 to 8 have branches, and any other value returns
     * without effect.
     */
    public final int kind;
    /**
     * The object the branch acts on. Its class must be the one the chosen kind casts it to, or
     * run() throws ClassCastException.
     */
    public final Object target;

    public DeferredTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        // Loop index used only by the upload branch.
        int i2 = 0;
        switch (i) {
            case 0: {
                long currentTimeMillis = System.currentTimeMillis();
                SelectorDropDown selectorDropDown = (SelectorDropDown) this.target;
                // Milliseconds since the drop-down's lastInteractionTime.
                long idleTime = currentTimeMillis - selectorDropDown.lastInteractionTime;
                // hide the drop-down once it has been idle for four seconds
                if (idleTime > 4000L) {
                    // Removing the pending autoScrollTask after collapsing stops the idle check
                    // from firing again.
                    selectorDropDown.collapse();
                    selectorDropDown.handler.removeCallbacks(selectorDropDown.autoScrollTask);
                    return;
                }
                // Otherwise the check runs again exactly when the four seconds would run out. For
                // example, idleTime 1500 schedules the next check 2500 ms later.
                selectorDropDown.handler.postDelayed(selectorDropDown.autoScrollTask, 4000L - idleTime);
                return;
            }
            case 1: {
                TabIndicator tabIndicator = (TabIndicator) this.target;
                // Creates the paint if it is absent, before the selection update and redraw use
                // the indicator.
                if (tabIndicator.indicatorPaint == null) {
                    tabIndicator.initIndicatorPaint();
                }
                // Moves the indicator to the current selectedPosition. invalidate then schedules a
                // redraw.
                TabIndicator.updateSelection(tabIndicator, tabIndicator.selectedPosition);
                tabIndicator.invalidate();
                return;
            }
            case 2: {
                WheelView wheelView = (WheelView) this.target;
                // Compares the offset recorded on the previous check with the current one. Equal
                // values mean scrolling has stopped between the two samples.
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
                    // On an exact row boundary, the selected index is the row number plus
                    // itemOffset, and listeners are notified.
                    if (i5 == 0) {
                        wheelView.selectedIndex = i6 + wheelView.itemOffset;
                        WheelView.notifySelection(wheelView);
                    } else if (i5 > i4 / 2) {
                        // Half a row decides the runnable's last argument. With height 40, a
                        // remainder of 25 passes 0 and a remainder of 10 passes 1. A remainder of
                        // exactly 20 is not above half, so it also passes 1.
                        wheelView.post(new WheelScrollRunnable(this, i5, i6, 0));
                    } else {
                        wheelView.post(new WheelScrollRunnable(this, i5, i6, 1));
                    }
                } else {
                    // Still moving: records the new offset and checks again after checkDelay. The
                    // checks repeat until two samples taken a checkDelay apart are equal.
                    wheelView.initialY = wheelView.getScrollY();
                    wheelView.postDelayed(wheelView.scrollerTask, wheelView.checkDelay);
                }
                return;
            }
            case 3: {
                HooplaWheelView hooplaWheelView = (HooplaWheelView) this.target;
                int scrollY2 = hooplaWheelView.getScrollY();
                int initialY2 = hooplaWheelView.lastScrollY;
                // Same settle-and-snap rule as the case above, using this view's lastScrollY,
                // itemHeight, offset and scrollDelay.
                if (initialY2 - scrollY2 == 0) {
                    // A zero itemHeight throws ArithmeticException here as well.
                    int i8 = hooplaWheelView.itemHeight;
                    int i9 = initialY2 % i8;
                    int i10 = initialY2 / i8;
                    if (i9 == 0) {
                        hooplaWheelView.selectedIndex = i10 + hooplaWheelView.offset;
                        HooplaWheelView.notifySelected(hooplaWheelView);
                    } else if (i9 > i8 / 2) {
                        // This is the WheelScrollRunnable from app.ui.resources, not the one in
                        // this package, but it follows the same half-row rule for its last
                        // argument.
                        hooplaWheelView.post(new app.ui.resources.WheelScrollRunnable(this, i9, i10, 0));
                    } else {
                        hooplaWheelView.post(new app.ui.resources.WheelScrollRunnable(this, i9, i10, 1));
                    }
                } else {
                    hooplaWheelView.lastScrollY = hooplaWheelView.getScrollY();
                    hooplaWheelView.postDelayed(hooplaWheelView.scrollRunnable, hooplaWheelView.scrollDelay);
                }
                return;
            }
            case 4: {
                NotificationQueueState notificationQueueState = (NotificationQueueState) this.target;
                // A view with notification_id inside the container means a toast is attached. Each
                // toast started below is given that id.
                View findViewById = notificationQueueState.container.findViewById(IdResources.notification_id);
                // A toast is shown only when none is visible. Otherwise the check is reposted and
                // waits.
                if (findViewById == null || !findViewById.isShown()) {
                    if (notificationQueueState.queue.size() > 0) {
                        if (notificationQueueState.queue.size() != 0) {
                            // The toast leaves the queue before its visibility test. One whose
                            // view is already shown is therefore skipped and not put back.
                            CareToast careToast = (CareToast) notificationQueueState.queue.poll();
                            View view = careToast.view;
                            if (view == null || !view.isShown()) {
                                try {
                                    if (notificationQueueState.container != null) {
                                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) careToast.view.getLayoutParams();
                                        // A top margin of minus one view height starts the toast
                                        // just above the container. For example, a height of 120
                                        // gives a margin of -120.
                                        layoutParams.setMargins(0, careToast.view.getHeight() * (-1), 0, 0);
                                        careToast.view.setLayoutParams(layoutParams);
                                        // Giving the view notification_id lets the lookup above
                                        // see it on later checks, so the next queued toast waits
                                        // while this one is shown.
                                        careToast.view.setId(IdResources.notification_id);
                                        // Slides from one height above down to rest over 500 ms. A
                                        // listener in mode 0 receives the show animation's events.
                                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(careToast.view, "translationY", -careToast.view.getHeight(), 0.0f);
                                        ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
                                        ofFloat.addListener(new NotificationAnimatorListener(notificationQueueState, careToast, 0));
                                        ofFloat.setDuration(500L);
                                        ofFloat.start();
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reposts the check so the rest of the queue is handled.
                        notificationQueueState.handler.post(notificationQueueState.checkRunnable);
                        return;
                    }
                    // Empty queue: clears every callback and message on the handler and sets
                    // running to false, which ends the loop.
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
                // Reverse of the show slide: rises from rest to one height above, accelerating
                // over 500 ms. A listener in mode 1 receives its events.
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(careToast2.view, "translationY", 0.0f, -careToast2.view.getHeight());
                ofFloat2.addListener(new NotificationAnimatorListener(notificationQueueState2, careToast2, 1));
                ofFloat2.setDuration(500L);
                ofFloat2.setInterpolator(new AccelerateInterpolator());
                ofFloat2.start();
                return;
            }
            case 6: {
                WheelView wheelView2 = (WheelView) this.target;
                int scrollY3 = wheelView2.getScrollY();
                int initialY3 = wheelView2.initialY;
                // Same settle-and-snap rule; the backup-care wheel was another copy of WheelView.
                if (initialY3 - scrollY3 == 0) {
                    int i12 = wheelView2.itemHeight;
                    int i13 = initialY3 % i12;
                    int i14 = initialY3 / i12;
                    if (i13 == 0) {
                        wheelView2.selectedIndex = i14 + wheelView2.itemOffset;
                        WheelView.notifySelection(wheelView2);
                    } else if (i13 > i12 / 2) {
                        wheelView2.post(new WheelScrollTask(this, i13, i14, 0));
                    } else {
                        wheelView2.post(new WheelScrollTask(this, i13, i14, 1));
                    }
                } else {
                    wheelView2.initialY = wheelView2.getScrollY();
                    wheelView2.postDelayed(wheelView2.scrollerTask, wheelView2.checkDelay);
                }
                return;
            }
            case 7:
                // A horizontal list view asks for a layout pass.
                ((View) this.target).requestLayout();
                return;
            case 8: {
                FileUploadService fileUploadService = (FileUploadService) this.target;
                // The upload DAO's database is the application's, which onCreate has just built.
                RoomDatabase database = CareBaseApplication.database;
                // A Room child span is opened only when a Sentry span is active. With none, the
                // span stays null and the finally block skips finish.
                ISpan PagedAnimContainer1 = Sentry.getSpan();
                ISpan SelectorDropdown1 = PagedAnimContainer1 != null ? PagedAnimContainer1.startChild("db.sql.room", "com.drarivia.sdk.database.UploadDao") : null;
                // Selects uploads with status 3 or 1. The 0 is the number of bind arguments,
                // because the SQL has none.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM upload where uploadStatus=3 OR  uploadStatus=1", 0);
                database.assertNotSuspendingTransaction();
                // Runs the query synchronously on the calling thread.
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList arrayList;
                try {
                    // Each column index is looked up once by name. A missing column throws
                    // IllegalArgumentException.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int localDataFileColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localDataFile");
                    int mimeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
                    int mediaUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mediaUrl");
                    int uploadStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uploadStatus");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UploadRecord uploadRecord = new UploadRecord();
                        uploadRecord.recordId = cursor.getInt(idColumn);
                        // For the text columns, SQL NULL becomes a null field. id and uploadStatus
                        // are read as ints.
                        uploadRecord.localDataFile = cursor.isNull(localDataFileColumn) ? null : cursor.getString(localDataFileColumn);
                        uploadRecord.mimeType = cursor.isNull(mimeTypeColumn) ? null : cursor.getString(mimeTypeColumn);
                        uploadRecord.mediaUrl = cursor.isNull(mediaUrlColumn) ? null : cursor.getString(mediaUrlColumn);
                        uploadRecord.uploadStatus = cursor.getInt(uploadStatusColumn);
                        uploadRecord.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        arrayList.add(uploadRecord);
                    }
                } finally {
                    // Closing the cursor, finishing the span and releasing the pooled query all
                    // happen even if building the records throws.
                    cursor.close();
                    if (SelectorDropdown1 != null) {
                        SelectorDropdown1.finish();
                    }
                    query.release();
                }
                // Each matching record is submitted as its own UploadTask to the service's
                // executor. An empty result submits nothing.
                if (arrayList.size() > 0) {
                    while (i2 < arrayList.size()) {
                        fileUploadService.executor.submit(new UploadTask(fileUploadService, (UploadRecord) arrayList.get(i2)));
                        i2++;
                    }
                }
                return;
            }
        }
    }
}
