package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One image request of the pattern library's image callbacks: the context that loads it, the
 * image's URL and the listener told when the load starts, gives a bitmap or fails.
 */
public final class AccountJobTask {
    public final Context owner;
    public final String source;
    public final Listener listener;

    public AccountJobTask(Context owner, String source, Listener listener) {
        this.owner = owner;
        this.source = source;
        this.listener = listener;
    }

    /** Told about one image request. */
    public interface Listener {
        void onStarted();

        void onLoaded(Bitmap bitmap);

        void onFailed();
    }
}
