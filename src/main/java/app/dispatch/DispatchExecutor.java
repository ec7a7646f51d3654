/*
 * Runs each task according to the kind fixed at construction. Kind 0 starts a new thread per task,
 * kind 1 posts it to the main looper, and any other kind runs it at once on the calling thread.
 */
package app.dispatch;

import java.util.concurrent.Executor;

import android.os.Handler;
import android.os.Looper;

public final class DispatchExecutor implements Executor {
    public final int kind;

    public DispatchExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                new Thread(runnable).start();
                break;
            case 1:
                new Handler(Looper.getMainLooper()).post(runnable);
                break;
            case 2:
                runnable.run();
                break;
            default:
                runnable.run();
                break;
        }
    }
}
