package app.member;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import app.push.BroadcastDispatchTask;
import app.push.PushRegistrationStore;

/**
 * Push-token registration callbacks. Built with a context, a force flag and the "Fcm" queue it takes
 * the Firebase token task's result and hands it to the registration job (BroadcastDispatchTask
 * kind 0) on the main thread. Built with an activity it takes the answer of a logout and, once
 * the member is signed out, registers the device's token again.
 */
public final class FcmRegistrationCallback implements OnCompleteListener, StatusCallback {
    public final Context context;
    public final boolean force;
    public final RequestQueue queue;
    public final BaseActivity activity;

    public FcmRegistrationCallback(Context context, boolean force, RequestQueue queue) {
        this.context = context;
        this.force = force;
        this.queue = queue;
        this.activity = null;
    }

    public FcmRegistrationCallback(Object unused, BaseActivity activity) {
        this.context = null;
        this.force = true;
        this.queue = null;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed token task leaves the stored registration as it is.
        if (!task.isSuccessful()) {
            return;
        }
        String token = (String) task.getResult();
        BroadcastDispatchTask job = new BroadcastDispatchTask(token, PushRegistrationStore.getStoredRegistrationId(this.context),
                PushRegistrationStore.getStoredDeviceAppId(this.context), this.force, this.queue, 0);
        if (PushRegistrationStore.mainHandler == null) {
            PushRegistrationStore.mainHandler = new Handler(Looper.getMainLooper());
        }
        PushRegistrationStore.pendingTask = job;
        PushRegistrationStore.mainHandler.post(job);
    }

    @Override
    public final void onStatus(ServerStatus result, String errorStatus) {
        if (result == ServerStatus.OK) {
            PushRegistrationStore.register2(this.force);
        }
    }
}
