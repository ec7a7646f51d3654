/*
 * Handler whose mode selects its behaviour. Mode 0 expects TaskParams messages: what 1 delivers
 * the first data value to the task's onPostExecute unless the task is cancelled, and what 2 does
 * nothing further. Any other mode uses Handler's default handling.
 */
package app.attribute.result;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResultHandler extends Handler {
    public int mode;

    /**
     * Binds to the calling thread's Looper, as Handler's no-argument constructor does.
     */
    public ResultHandler() {
        super();
        this.mode = 0;
    }

    public ResultHandler(Looper looper, int i) {
        super(looper);
        this.mode = i;
    }

    public ResultHandler(Looper looper, Handler.Callback callback, int i) {
        super(looper, callback);
        this.mode = i;
    }

    // the argument is ignored; this handler always runs in mode 0
    public ResultHandler(int i) {
        this();
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                TaskParams taskParams = (TaskParams) message.obj;
                switch (message.what) {
                    case 1:
                        AsyncTaskBase asyncTaskBase = taskParams.mTask;
                        Object obj = taskParams.mData[0];
                        if (!asyncTaskBase.cancelled.get()) {
                            asyncTaskBase.onPostExecute(obj);
                        }
                        // FINISHED is set even for a cancelled task, so it can never be executed
                        // again.
                        asyncTaskBase.status = TaskStatus.FINISHED;
                        break;
                    case 2:
                        taskParams.mTask.getClass();
                        break;
                }
                return;
            default:
                super.handleMessage(message);
                break;
        }
    }
}
