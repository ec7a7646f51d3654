/*
 * Connects a host's lifecycle to a CollapsibleView. onStart and onResume attach this helper when
 * pendingKeys is non-empty. onPause clears started and detaches the helper under
 * CollapsibleView.LOCK. Connection failures are handed to the manager, and sendCallbackMessage
 * posts message 3 on the manager's handler.
 */
package client.api;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import collection.SmallSet;
import common.AvailabilityChecker;

public final class ConnectionlessLifecycleHelper extends SessionManager {
    public final SmallSet pendingKeys;
    public final CollapsibleView manager;

    public ConnectionlessLifecycleHelper(TutorialHost fragment, CollapsibleView collapsible) {
        super(fragment);
        this.pendingKeys = new SmallSet(0);
        Object availability = AvailabilityChecker.INSTANCE;
        this.manager = collapsible;
        // Registers under the tag "ConnectionlessLifecycleHelper", so the host delivers lifecycle
        // calls here.
        fragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override // apiinternal.SessionManager
    public final void onStart() {
        // With no pending keys there is nothing to hand over, so the manager is left untouched.
        if (!this.pendingKeys.isEmpty()) {
            this.manager.attachHelper(this);
        }
    }

    @Override // apiinternal.SessionManager
    public final void onResume() {
        this.started = true;
        if (!this.pendingKeys.isEmpty()) {
            this.manager.attachHelper(this);
        }
    }

    @Override // apiinternal.SessionManager
    public final void onPause() {
        this.started = false;
        CollapsibleView collapsible = this.manager;
        collapsible.getClass();
        synchronized (CollapsibleView.LOCK) {
            // Only clears the manager when this helper is the active one, so pausing one helper
            // cannot detach another that replaced it.
            if (collapsible.activeHelper == this) {
                collapsible.activeHelper = null;
                collapsible.helperKeys.clear();
            }
        }
    }

    @Override // apiinternal.SessionManager
    public final void onConnectionFailed(ConnectionResult connectionResult, int i) {
        this.manager.handleConnectionFailure(connectionResult, i);
    }

    @Override // apiinternal.SessionManager
    public final void sendCallbackMessage() {
        Handler handler = this.manager.handler;
        handler.sendMessage(handler.obtainMessage(3));
    }
}
