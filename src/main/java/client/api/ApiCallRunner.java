/*
 * Wraps an AccountJobTask so that running it, or any failure around it, ends with a Status on that
 * task. doExecute runs the task against the connection's client and turns remote and runtime
 * failures into failed results. onResult and onException report failures from outside.
 * trackPendingResult records the task in a PrimitiveRegistry and either removes it again or
 * attaches a listener, depending on the task's e() check.
 */
package client.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

import client.ServiceClient;

import text.PreferencesHelper;

public final class ApiCallRunner extends CheckedButtonChangeListener {
    public final AccountJobTask apiCall;

    public ApiCallRunner(int i, AccountJobTask taskApiCall) {
        super(i);
        this.apiCall = taskApiCall;
    }

    @Override // apiinternal.CheckedButtonChangeListener
    public final void onResult(Status status) {
        try {
            this.apiCall.setFailedResult(status);
        } catch (IllegalStateException e) {
            Logger2.error("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override // apiinternal.CheckedButtonChangeListener
    public final void onException(RuntimeException runtimeException) {
        // Status code 10 with "SimpleName: message", e.g. an IllegalArgumentException saying "bad"
        // gives "IllegalArgumentException: bad".
        Status status = new Status(10, PreferencesHelper.concat(runtimeException.getClass().getSimpleName(), ": ", runtimeException.getLocalizedMessage()));
        try {
            this.apiCall.setFailedResult(status);
        } catch (IllegalStateException e) {
            Logger2.error("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override // apiinternal.CheckedButtonChangeListener
    public final void doExecute(ClientConnection connection) throws DeadObjectException {
        try {
            AccountJobTask taskApiCall = this.apiCall;
            ServiceClient client = connection.client;
            taskApiCall.getClass();
            try {
                taskApiCall.run(client);
            } catch (DeadObjectException e) {
                taskApiCall.setFailedResult(new Status(8, null, e.getLocalizedMessage()));
                // The failed result is set first, and the exception is then rethrown so the caller
                // still sees the dead connection.
                throw e;
            } catch (RemoteException e2) {
                // Other remote errors become a status-8 failure and are not rethrown.
                taskApiCall.setFailedResult(new Status(8, null, e2.getLocalizedMessage()));
            }
        } catch (RuntimeException e3) {
            // Also catches runtime exceptions thrown by setFailedResult in the handlers above.
            onException(e3);
        }
    }

    @Override // apiinternal.CheckedButtonChangeListener
    public final void trackPendingResult(PrimitiveRegistry primitiveRegistry, boolean includeAll) {
        AccountJobTask taskApiCall = this.apiCall;
        Boolean pending = Boolean.valueOf(includeAll);
        Map map = primitiveRegistry.constructors;
        // The entry is added before the lock is taken and is removed again below if e() already
        // holds.
        map.put(taskApiCall, pending);
        PendingResultListener pendingResultListener = new PendingResultListener(primitiveRegistry, taskApiCall);
        taskApiCall.getClass();
        // The e() check and the listener add happen under the task's z lock, so other code holding
        // that lock cannot interleave between them.
        synchronized (taskApiCall.z) {
            if (taskApiCall.e()) {
                map.remove(taskApiCall);
            } else {
                taskApiCall.B.add(pendingResultListener);
            }
        }
    }
}
