package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Messaging's service base class (Firebase Messaging is not used from a
 * registry here). No push channel reaches this device, so nothing calls the two callbacks but the
 * app's own code; only the members the app calls or overrides.
 */
public abstract class FirebaseMessagingService extends Service {
    /** A data message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The device's registration token changed. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
