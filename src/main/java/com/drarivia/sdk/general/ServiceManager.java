/*
 * Acts only when started with ServiceManagerRequestType 1001. For that request it ensures this
 * instance has a PlatformHelper and a ServiceHolder notifier, and registers the notifier once in
 * MessageManager's shared serviceHolders list. It then either refreshes the inbox or schedules a
 * delayed SessionResetTask. Binding returns null, and START_NOT_STICKY means a killed service is
 * not restarted.
 */
package com.drarivia.sdk.general;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.location.ServiceHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.hoopla.PlatformHelper;

import app.member.MessageManager;
import app.member.SessionResetTask;
import app.member.SessionState;

import app.resources.CareBaseApplication;

public class ServiceManager extends Service {

    public PlatformHelper platformHelper;
    public ServiceHolder notifier;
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
        requestType = intent.getIntExtra("ServiceManagerRequestType", DEFAULT_REQUEST);
        boolean bMessageService = false;
        if (requestType == 1001) {
            bMessageService = true;
        }

        // If this is a message service, create the platform monitor and register the notifier
        if (bMessageService) {
            MessageManager manager = MessageManager.getInstance();

            if (platformHelper == null) {
                platformHelper = new PlatformHelper();
            }

            new WeakReference<>(platformHelper);

            if (notifier == null) {
                notifier = new ServiceHolder(this);
            }

            if (manager.serviceHolders == null) {
                manager.serviceHolders = new ArrayList<>();
            }
            // indexOf compares with equals, so repeated starts of the same instance do not add the
            // same notifier twice.
            if (manager.serviceHolders.indexOf(notifier) == -1) {
                manager.serviceHolders.add(notifier);
            }
        }

        if (bMessageService) {
            // refresh the message connections, or retry after a delay
            MessageManager manager = MessageManager.getInstance();
            // For any startId except -3, -4 and -5, fetchInbox runs twice with the flag pairs
            // (true, false) and (false, true). Those three values take the delayed path instead.
            if (startId != -4 && startId != -3 && startId != -5) {
                if (SessionState.instance != null) {
                    ((SessionState) SessionState.getInstance()).isSeeker();
                }
                manager.fetchInbox(MessageManager.getMessageClient(), true, false);
                manager.fetchInbox(MessageManager.getMessageClient(), false, true);
            } else if (manager.workHandler == null) {
                Handler handler = manager.workHandler = new Handler();
                if (manager.sessionResetTask == null) {
                    manager.sessionResetTask = new SessionResetTask(manager);
                }
                handler.postDelayed(manager.sessionResetTask, 5000L);
            }
        }

        return START_NOT_STICKY;
    }

}
