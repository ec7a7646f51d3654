/*
 * Tracks in-flight ServerRequests and reports busy and idle transitions to one listener. onActive
 * fires when the list goes from empty to one request, and onIdle when a removal leaves it empty.
 * Once stopped is set, adds are silently dropped.
 */
package app.attribute.result;

import java.util.ArrayList;

public final class RequestQueue {
    public ListenerCallback listener;
    public ArrayList requests = new ArrayList();
    public boolean stopped;
    /** Cancelled by BaseActivity.onStop; nothing in the tree sets it yet. */
    public ActiveRequest activeRequest;

    public final boolean hasListener() {
        return this.listener != null;
    }

    /**
     * Lookup uses equals, which ServerRequest does not override, so only the same instance
     * matches.
     */
    public final boolean contains(ServerRequest serverRequest) {
        return this.requests.indexOf(serverRequest) != -1;
    }

    public final void remove(ServerRequest serverRequest) {
        this.requests.remove(serverRequest);
        if (this.listener != null && this.requests.size() == 0) {
            this.listener.onIdle();
        }
    }

    public final void setListener(ListenerCallback listenerCallback) {
        // A listener can be set only once; a second call, even with the same one, throws.
        if (this.listener != null) {
            throw new IllegalArgumentException();
        }
        this.listener = listenerCallback;
    }

    public final void add(ServerRequest serverRequest) {
        if (this.stopped) {
            return;
        }
        // Duplicates are kept, so a request added twice needs two removals.
        this.requests.add(serverRequest);
        if (this.listener != null && this.requests.size() == 1) {
            this.listener.onActive();
        }
    }
}
