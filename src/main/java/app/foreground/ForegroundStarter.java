/*
 * Runnable that promotes a WorkManager SystemForegroundService to the foreground. The constructor
 * captures the service, notification id, notification and service type, and run() passes them to
 * startForeground when the runnable is executed.
 */
package app.foreground;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStarter implements Runnable {
    public final SystemForegroundService mService;
    public final int mNotificationId;
    public final Notification mNotification;
    public final int mForegroundServiceType;

    public ForegroundStarter(
            SystemForegroundService service,
            int notificationId,
            Notification notification,
            int foregroundServiceType) {
        mService = service;
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        Service service = mService;
        // The startForeground overload that takes a service type exists only from API 29 (Q), so
        // older devices use the two-argument form and mForegroundServiceType is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(mNotificationId, mNotification, mForegroundServiceType);
        } else {
            service.startForeground(mNotificationId, mNotification);
        }
    }
}
