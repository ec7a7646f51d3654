package network;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The requests one screen has in flight. They are sent through the group so that the screen can
 * cancel all of them at once when it goes away; a cancelled group sends nothing more.
 */
public class CareRequestGroup {
    private static OkHttpClient sharedClient;

    public final String name;
    private final List<Call> calls = new ArrayList<>();
    private boolean cancelled;

    public CareRequestGroup(String name) {
        this.name = name;
    }

    private static synchronized OkHttpClient client() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient();
        }
        return sharedClient;
    }

    /** Sends the request in the background; the callback hears the answer or the failure. */
    public synchronized Call enqueue(Request request, Callback callback) {
        Call call = client().newCall(request.newBuilder().tag(name).build());
        if (cancelled) {
            call.cancel();
        } else {
            calls.add(call);
        }
        call.enqueue(callback);
        return call;
    }

    /** Cancels every request of the group that is still running. */
    public synchronized void cancelAll() {
        cancelled = true;
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }
}
