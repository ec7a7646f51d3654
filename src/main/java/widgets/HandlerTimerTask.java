/*
 * Each time a Timer runs it, this posts an empty message to a Handler, moving the tick onto that
 * handler's thread.
 */
package widgets;

import android.os.Handler;


import java.util.TimerTask;

public final class HandlerTimerTask extends TimerTask {
    public final Handler handler;

    public HandlerTimerTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.sendMessage(handler.obtainMessage());
    }
}
