/*
 * Handles incoming FCM messages and token refreshes. Iterable's handler gets each message first;
 * when it claims one and the message's link carries a messageThreadId, a "Message Received" record
 * goes to the shared event sink. Other messages are copied into Intent extras and passed to
 * JobScheduler2. A new token is always refreshed with Iterable. Members then store and publish the
 * token, while visitors get a main-thread DispatchRunnable, with at most one held in the static
 * sid. onCreate must build the sink holder before messages can log events.
 */
package com.drarivia.sdk.general.fcm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ui.resources.AdditionalSelectorsTag;

import com.drarivia.sdk.general.logger.db.LogRoomDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.iterable.iterableapi.IterableFirebaseMessagingService;

import androidx.work.WorkManager;

import app.attribute.result.RequestQueue;

import app.task.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.iterable.IterableIntegration;

import analytics3.BufferedEventSink;
import analytics3.EventSink;
import analytics3.SinkHolder;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import app.resources.AppContextHolder;
import app.resources.CareBaseApplication;

import client.api.Logger2;

import app.logsync.LogEntry;
import app.logsync.LogRecord;
import app.logsync.LogLevel;
import app.logsync.SyncConfig;

import app.member.SessionState;


import com.iterable.iterableapi.IterableApi;

import selection.JobScheduler2;

import kotlin.text.StringsKt;

import app.push.PushRegistrationStore;
import app.push.ServiceHolder;

/**
 * Intent service for acting on FCM notifications.
 */
public class FcmIntentService extends FirebaseMessagingService {

    //================================================================================
    // Fields
    //================================================================================

    /**
     * Token dispatch task
     */
    public static DispatchRunnable sid;

    /**
     * Main thread handler
     */
    public static Handler handler;

    /**
     * sink used for event recording
     */
    public ServiceHolder tokens;

    //================================================================================
    // Instance Methods
    //================================================================================

    @Override
    public void onMessageReceived(RemoteMessage message) {

        boolean initialized = IterableIntegration.initialized;

        Context context = CareBaseApplication.application.getApplicationContext();

        // check whether this is an Iterable payload
        if (IterableFirebaseMessagingService.handleMessageReceived(context, message)) {

            // extract the URI
            Map<String, String> m = message.getData();
            // Iterable has already handled this message; without a uri there is nothing to log.
            String uri = m.getOrDefault("uri", null);
            if (uri == null) return;

            // tokens is set only in onCreate; when it is null no event is recorded.
            ServiceHolder t = tokens;
            if (t != null) {
                String mtid = "";
                // getQueryParameter decodes values, so a uri with link=x%3FmessageThreadId%3D7
                // gives link x?messageThreadId=7 and then thread id 7. For opaque URIs it throws
                // UnsupportedOperationException, and the id stays empty.
                try {
                    // extract the thread ID
                    Uri u = Uri.parse(uri);
                    String l = u.getQueryParameter("link");
                    if (l != null) {
                        u = Uri.parse(l);
                         mtid = u.getQueryParameter("messageThreadId");
                         if (mtid == null) mtid = "";
                    }
                    if (mtid == null) mtid = "";
                } catch (UnsupportedOperationException uoe) {
                }

                // if there is a thread ID, push the event
                if (!StringsKt.isBlank(mtid)) {
                    // Reached only for a non-blank thread id. The record carries the event name,
                    // INFO level, and the platform and thread attributes.
                    LogEntry entry = new LogEntry("Message Received", LogLevel.INFO);
                    ArrayList attributes = entry.fields;
                    attributes.add(new Pair("platform", "Android"));
                    attributes.add(new Pair("messageThreadId", mtid));
                    // Dispatch casts the holder's service to BufferedEventSink, which is the type
                    // onCreate builds when it creates the sink.
                    LogRecord event = new LogRecord(entry);
                    ((BufferedEventSink) t.service).dispatch(event);
                }
            }
            // Messages claimed by Iterable never reach the generic path below, whether or not an
            // event was logged.
            return;
        }

        // this is a non-Iterable payload
        Context ctx = CareBaseApplication.application.getApplicationContext();
        Map<String, String> msg = message.getData();
        // Each data pair becomes a string extra. An empty data map dispatches nothing.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> data : msg.entrySet()) {
            bundle.putString(data.getKey(), data.getValue());
        }
        if (!bundle.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            JobScheduler2.getInstance().dispatch(ctx, intent);
        }

    }


    @Override
    public void onNewToken(String token) {

        com.bumptech.glide.d_2.A("onNewToken() : token received");

        // Both Iterable calls run for every token refresh, for members and visitors alike, before
        // the member check.
        com.iterable.iterableapi.IterableFirebaseMessagingService.handleTokenRefresh();

        Logger2.reset(3);

        IterableApi.getInstance().registerForPush();

        // get the application context
        Context ctx = CareBaseApplication.application.getApplicationContext();

        // have a member
        SessionState ss = (SessionState) SessionState.getInstance();
        // Members save the token and push it to pushTokens; visitors send it through a queued
        // dispatch instead.
        if (!ss.isVisitor()) {

            // register the token
            PushRegistrationStore.saveRegistrationId(ctx, token);

            // set the push token
           AppContextHolder.instance.contextProvider.pushTokens.update(token);
        }

        else {

            // visitor
            if (handler == null) {
                // Created lazily and kept static, so every instance posts to the same main-thread
                // handler.
                handler = new Handler(Looper.getMainLooper());
            }

            // only one dispatch at a time
            if (sid == null) {

                // get the device details
                String e = PushRegistrationStore.getStoredRegistrationId(ctx);
                // The stored registration id and device app id travel with the new token into the
                // dispatch.
                String p = PushRegistrationStore.getStoredDeviceAppId(ctx);

                // configure the queue
                RequestQueue queue = CareBaseApplication.application.requestQueue.getOrCreate("Fcm");
                // The listener is attached only when the named queue has none, so repeated
                // refreshes do not stack listeners.
                if (!queue.hasListener()) {
                    AdditionalSelectorsTag adapter = new AdditionalSelectorsTag(6);
                    queue.setListener(adapter);
                }

                // run through the pipeline
                sid = new DispatchRunnable(token, e, p, queue, 3);

                // While sid stays non-null, later visitor token refreshes post nothing.
                handler.post(sid);
            }
        }
    }

    @Override
    public void onCreate() {

        // invoke parent
        super.onCreate();

        // Init the event sink
        Context applicationContext = getApplicationContext();
        // The sink is a process-wide static, so only the first creation builds it and later
        // instances reuse it.
        if (SinkHolder.sink == null) {

            // initialize the database
            LogRoomDatabase.Companion.initialize(applicationContext);
            // LogRoomDatabase must be initialized before its SINGLETON is read for the sync config
            // below.
            WorkManager helper = WorkManager.getInstance(applicationContext);

            // get the log database
            LogRoomDatabase instanceLog = LogRoomDatabase.SINGLETON;

            // build the sink
            List list = CollectionsKt.listOf(new SyncConfig(helper, instanceLog));
            BufferedEventSink buffer = new BufferedEventSink(list);
            SinkHolder.sink = buffer;
        }

        EventSink sink = SinkHolder.sink;
        // Wraps the shared sink for onMessageReceived, which finds this holder only after onCreate
        // has run.
        tokens = new ServiceHolder(sink);

    }
}
