package com.google.firebase.iid;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Firebase Messaging's instance-id receiver (Firebase Messaging is not used from a
 * registry here). No push channel reaches this device, so the broadcasts it would hand on carry
 * nothing to process: both steps report the broadcast handled. Only the members the app calls.
 */
public final class FirebaseInstanceIdReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Handles a wrapped intent (a notification the user opened or dismissed): the result code. */
    public static int c(Intent wrappedIntent) {
        return Activity.RESULT_OK;
    }

    /** Handles a message broadcast: the result code. */
    public static int b(Context context, Intent intent) {
        return Activity.RESULT_OK;
    }
}
