package com.drarivia.sdk.general;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import services.ServiceNotifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.hoopla.PlatformHelper;

import app.member.MessageManager;
import app.member.SessionResetTask;
import app.member.SessionState;

import app.resources.CareBaseApplication;

/**
 * Started service with no binding; request type 1001 sets up the message notifier and refreshes or
 * retries the message connections.
 */
public class ServiceManager extends Service {

    public PlatformHelper monitor;
    public ServiceNotifier notifier;
    public static final int DEFAULT_REQUEST = 0;
    public int startCount;

    @Override
    public IBinder onBind(Intent intent) {

        // binding is not supported
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        int requestType;
        // A missing extra reads as DEFAULT_REQUEST, which does nothing but return.
        requestType = intent.getIntExtra("ServiceManagerRequestType", DEFAULT_REQUEST);
        boolean bMessageService = false;
        if (requestType == 1001) {
            bMessageService = true;
        }

        // If this is a message service, create the platform monitor and register the notifier
        if (bMessageService) {
            MessageManager manager = MessageManager.getInstance();

            if (monitor == null) {
                monitor = new PlatformHelper();
            }

            new WeakReference<>(monitor);

            if (notifier == null) {
                notifier = new ServiceNotifier(this);
            }

            if (manager.serviceNotifiers == null) {
                manager.serviceNotifiers = new ArrayList<>();
            }
            // The notifier is added once, so repeated start commands do not register it twice.
            if (manager.serviceNotifiers.indexOf(notifier) == -1) {
                manager.serviceNotifiers.add(notifier);
            }
        }

        if (bMessageService) {
            // refresh the message connections, or retry after a delay
            MessageManager manager = MessageManager.getInstance();
            // Negative start ids -3, -4 and -5 take the delayed retry path; any other id refreshes
            // the session and both connections at once.
            if (startId != -4 && startId != -3 && startId != -5) {
                if (CareBaseApplication.application.session != null) {
                    ((SessionState) SessionState.getInstance()).refresh();
                }
                manager.updateConnection(MessageManager.getConnection(), true, false);
                manager.updateConnection(MessageManager.getConnection(), false, true);
            } else if (manager.reconnectHandler == null) {
                Handler handler = manager.reconnectHandler = new Handler();
                if (manager.resetTask == null) {
                    manager.resetTask = new SessionResetTask(manager);
                }
                // The reset task runs 5 seconds later on the thread that called this, the main
                // thread for a service.
                handler.postDelayed(manager.resetTask, 5000L);
            }
        }

        // Not restarted by the system after being killed; the next explicit start repeats the
        // setup.
        return START_NOT_STICKY;
    }

}
