package videoupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Registered for connectivity changes while video uploads run: on each change every running
 * upload pauses when the network it may use is gone. registered tells whether it is registered.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public boolean registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<AmazonUploadTask> running = new ArrayList<>(AmazonS3Helper.getInstance().pendingEvents);
        for (AmazonUploadTask task : running) {
            task.pauseIfUnavailable();
        }
    }
}
