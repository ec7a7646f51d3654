/*
 * Runs one of two jobs, picked by the mode each constructor fixes. Mode 0 shows a non-cancelable
 * update dialog on an activity. Mode 1 records in shared preferences that proxy notifications were
 * set up, switches the notification delegate on or off, and then completes a CacheStore. All
 * fields are final and set once, and run casts context and payload back to the types the matching
 * constructor stored.
 */
package com.drarivia.sdk.careui.dialogs;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Binder;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.resources.StringResources;

import client.api.Logger2;

import notifications.NotificationHelper;

import com.drarivia.patternlib.PopoverView;

import tasks.CacheStore;

public final class BackgroundTask implements Runnable {
    /**
     * Holds the update message String in mode 0 and a CacheStore in mode 1; run casts it according
     * to mode.
     */
    public final Object payload;
    public final Context context;
    /**
     * In mode 1 this is the highPriority argument; the activity constructor always sets it to
     * true.
     */
    public final boolean flag;
    public final int mode;

    public BackgroundTask(Context context, boolean highPriority, CacheStore cache) {
        this.mode = 1;
        this.context = context;
        this.flag = highPriority;
        this.payload = cache;
    }

    public BackgroundTask(FragmentActivity activity, String updateMessage) {
        this.mode = 0;
        this.context = activity;
        this.payload = updateMessage;
        this.flag = true;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean flag = this.flag;
        Object object = this.payload;
        Context context = this.context;
        // Mode 0 builds the dialog; any other value falls to the notification branch under
        // default.
        switch(mode) {
            case 0:
                FragmentActivity activity = (FragmentActivity) context;
                String updateMessage = (String) object;
                PopoverView updateDialog = new PopoverView(activity, 0);
                updateDialog.title = activity.getResources().getString(StringResources.update_dialog_title);
                updateDialog.message = updateMessage;
                // Marked non-cancelable, so it closes through its buttons or through the destroy
                // observer below.
                updateDialog.setCancelable(false);
                // With flag set, the dialog has a single update-now button and no cancel button;
                // otherwise it shows a two-item list of later and now, each with its own listener.
                if (flag) {
                    updateDialog.showCancelButton = false;
                    updateDialog.positiveText = activity.getResources().getString(StringResources.update_now);
                    updateDialog.listener = new io.sentry.util.a_2(5);
                }
                else {
                    updateDialog.items = new String[]{activity.getResources().getString(StringResources.update_later), activity.getResources().getString(StringResources.update_now)};
                    updateDialog.listener = new io.sentry.util.a_2(6);
                    updateDialog.secondaryListener = new io.sentry.util.a_2(7);
                }
                // Dismisses the dialog when the activity is destroyed so it does not outlive its
                // window, and unregisters itself after doing so.
                DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(final LifecycleOwner owner) {
                        PopoverView dialog = updateDialog;
                        if (dialog != null && dialog.isShowing()) {
                            updateDialog.dismiss();
                            owner.getLifecycle().removeObserver(this);
                        }
                    }
                };
                // Registered before show, so a destroy that arrives any time after the dialog
                // appears is handled.
                activity.getLifecycle().addObserver(observer);
                updateDialog.show();
                break;
            default:
                CacheStore cache = (CacheStore) object;
                try {
                    ApplicationInfo info = context.getApplicationInfo();
                    // Proceeds only when the calling uid is this app's own uid; any other caller
                    // gets a warning log and no change.
                    if (Binder.getCallingUid() == info.uid) {

                        final Context applicationContext = context.getApplicationContext();
                        SharedPreferences preferences = (applicationContext == null ? context : applicationContext).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("proxy_notification_initialized", true);
                        editor.apply();
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
                        // Enables the delegate when flag is set; when it is clear, disables it
                        // only if the current delegate is that fixed package, leaving any other
                        // delegate in place.
                        if (flag) {
                            NotificationHelper.enableDelegate(notificationManager);
                        }
                        else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            NotificationHelper.disableDelegate(notificationManager);
                        }
                    }
                    else {
                        Logger2.warn("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                    }
                }
                finally {
                    // Inside finally, so the cache is completed whether the branch succeeded, only
                    // logged a warning or threw.
                    cache.complete((Void)null);
                }
                break;
        }
    }
}
