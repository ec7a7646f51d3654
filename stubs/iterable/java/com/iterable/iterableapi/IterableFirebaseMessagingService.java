package com.iterable.iterableapi;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Stand-in for the Iterable SDK's messaging hooks (the Iterable SDK is not used from a registry
 * here). A message is Iterable's when its data carries the "itbl" payload, as the SDK decides;
 * no Iterable service can be reached, so a token refresh has nowhere to be sent. Only the members
 * the app calls.
 */
public class IterableFirebaseMessagingService {
    /** True when the message is an Iterable one (and so taken by Iterable). */
    public static boolean handleMessageReceived(Context context, RemoteMessage message) {
        return message.getData().containsKey("itbl");
    }

    /** The device token changed; with no Iterable service reachable it is not registered. */
    public static void handleTokenRefresh() {
    }
}
