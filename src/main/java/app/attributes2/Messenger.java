package app.attributes2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;

import java.net.HttpURLConnection;
import java.net.URL;

import callbacks.SuccessListener;

/**
 * Resolves the app's short links: the link's server answers with a redirect, whose target is the
 * full link. The lookup runs off the main thread and the answer comes back on it.
 */
public final class Messenger {
    private static Messenger instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized Messenger getInstance() {
        if (instance == null) {
            instance = new Messenger();
        }
        return instance;
    }

    public <T extends SuccessListener & OnFailureListener> void getLink(String shortLink, T callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(shortLink).openConnection();
                connection.setInstanceFollowRedirects(false);
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                mainHandler.post(() -> callback.onSuccess(location));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFailure(e));
            }
        }, "short-link").start();
    }
}
