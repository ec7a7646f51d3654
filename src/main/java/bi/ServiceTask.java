/*
 * Runnable that notifies a dispatcher's listener: action 0 calls onFlush and any other value calls
 * onStop. Exceptions, including a failed cast of the listener, are passed to the dispatcher's
 * handleListenerException.
 */
package bi;

import app.db.ListenerDispatcher;

public final class ServiceTask implements Runnable {
    public final int action;
    public final ListenerDispatcher target;

    public ServiceTask(ListenerDispatcher dispatcher, int action) {
        this.action = action;
        this.target = dispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                try {
                    ((SessionListener) this.target.listener).onFlush();
                } catch (Exception e) {
                    this.target.handleListenerException(e);
                }
                return;
            default:
                try {
                    ((SessionListener) this.target.listener).onStop();
                } catch (Exception e) {
                    this.target.handleListenerException(e);
                }
                return;
        }
    }
}
