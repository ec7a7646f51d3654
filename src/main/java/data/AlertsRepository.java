package data;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import alerts.AlertItem;
import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import kotlin.jvm.functions.Function1;

/**
 * The member's inbox alerts on the server: fetch one, mark it read, answer an authorization
 * request, delete it. Each answer is handed to its callback on the main thread: the alert, or
 * true/false for whether the server took the change (null alert when it failed). The requests
 * are sent from the main thread, where the app's request task starts and answers, whichever
 * thread asks.
 */
public final class AlertsRepository {
    public void fetchAlert(String id, Function1<JSONObject, ?> done) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ServerRequest request = new ServerRequest("inbox/alert", 1);
            request.addStringParam("id", id);
            request.send(new RequestQueue(), (json, status, code, message) -> done.invoke(status == ServerStatus.OK ? json.optJSONObject("data") : null));
        });
    }

    public void markRead(String id, Function1<Boolean, ?> done) {
        post("inbox/alert/read", new JSONObject(java.util.Map.of("id", id)), done);
    }

    public void respond(AlertItem alert, boolean authorize, boolean requestCopy, Function1<Boolean, ?> done) {
        JSONObject body = new JSONObject(java.util.Map.of("id", String.valueOf(alert.getId()), "authorize", authorize, "requestCopy", requestCopy));
        post("inbox/alert/respond", body, done);
    }

    public void delete(AlertItem alert, Function1<Boolean, ?> done) {
        post("inbox/alert/delete", new JSONObject(java.util.Map.of("id", String.valueOf(alert.getId()))), done);
    }

    private static void post(String path, JSONObject body, Function1<Boolean, ?> done) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ServerRequest request = new ServerRequest(path, 0);
            request.requestBody = body.toString();
            request.send(new RequestQueue(), (json, status, code, message) -> done.invoke(status == ServerStatus.OK));
        });
    }
}
