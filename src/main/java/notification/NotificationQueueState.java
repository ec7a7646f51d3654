package notification;

import android.os.Handler;
import android.view.ViewGroup;

import com.drarivia.patternlib.DeferredTask;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * The process-wide state of the in-app toast queue: the queued toasts, the container that shows
 * them, and the handler and check task (DeferredTask kind 4) that show them one at a time.
 */
public final class NotificationQueueState {
    public static NotificationQueueState instance;

    public ViewGroup container;
    public PriorityBlockingQueue queue;
    public Handler handler;
    public DeferredTask checkRunnable;
    public boolean running;
}
