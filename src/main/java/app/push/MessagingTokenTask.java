/*
 * Runs a token job for kind 0 and, for any other kind, only reads
 * AlarmManagerSchedulerBroadcastReceiver.a and returns. Kind 0 takes one of three paths through
 * the FirebaseMessaging instance, shown at the branch.
 */
package app.push;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.messaging.FirebaseMessaging;
import com.launchdarkly.sdk.android.r0_2;

import fcm.TokenOperation;

import java.util.concurrent.Executors;

import tasks.CompletionSource;
import threads.NamedThreadFactory;

public final class MessagingTokenTask implements Runnable {
    public final int kind;

    public MessagingTokenTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // If messaging.b is set, a TokenOperation of kind 1 runs on messaging.g. Otherwise,
            // when messaging.f() returns null, r0_2.q is called with null. In every other case a
            // kind 2 TokenOperation runs off the calling thread.
            case 0:
                FirebaseMessaging messaging = FirebaseMessaging.c();
                if (messaging.b != null) {
                    CompletionSource source = new CompletionSource();
                    messaging.g.execute(new TokenOperation(messaging, source, 1));
                } else if (messaging.f() == null) {
                    r0_2.q((Object) null);
                } else {
                    CompletionSource networkSource = new CompletionSource();
                    // A new single-thread executor is created on each call, and its thread is
                    // named "Firebase-Messaging-Network-Io".
                    Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io")).execute(new TokenOperation(messaging, networkSource, 2));
                }
                return;
            default:
                int schedulerValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
