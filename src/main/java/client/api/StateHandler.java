/*
 * Dispatches messages by mode4. Mode 0 treats target as a ClientController: message 1 resumes it
 * under its lock when isResuming holds, and message 2 reconnects it. Any other mode treats target
 * as a ConnectionStateManager, and message 2 rethrows the RuntimeException carried in message.obj
 * on the handler's thread. Unknown message ids are only logged.
 */
package client.api;

import android.os.Looper;
import android.os.Message;

import java.util.concurrent.locks.Lock;

import app.attribute.result.ResultHandler;

public final class StateHandler extends ResultHandler {
    public final int mode4;
    public final Object target;

    public StateHandler(Object obj, Looper looper, int mode) {
        super(looper, 1);
        this.mode4 = mode;
        this.target = obj;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (this.mode4) {
            case 0:
                int i = message.what;
                Object obj = this.target;
                if (i != 1) {
                    if (i != 2) {
                        Logger2.warn("GoogleApiClientImpl", "Unknown message id: " + i);
                    } else {
                        ClientController.reconnect((ClientController) obj);
                    }
                } else {
                    ClientController controller = (ClientController) obj;
                    Lock lock = controller.lock;
                    // Holding the controller's lock keeps the isResuming check and the resume call
                    // together.
                    lock.lock();
                    try {
                        if (controller.isResuming()) {
                            controller.resume();
                        }
                    } finally {
                        lock.unlock();
                    }
                }
                return;
            default:
                int what = message.what;
                if (what == 1) {
                    StateChange change = (StateChange) message.obj;
                    ConnectionStateManager stateManager = (ConnectionStateManager) this.target;
                    change.getClass();
                    stateManager.getClass();
                    throw null;
                }
                if (what != 2) {
                    Logger2.warn("GACStateManager", "Unknown message id: " + what);
                    return;
                }
                // message.obj must be a RuntimeException, or the cast itself fails with
                // ClassCastException.
                throw ((RuntimeException) message.obj);
        }
    }
}
