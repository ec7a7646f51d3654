/*
 * Android ServiceConnection that turns binder connect and disconnect events into messages on its
 * GmsClient's handler. On connect it stores a broker proxy as the client's service under
 * serviceLock and posts message 7 with a RetryingConnectionHandler. On a null binder it posts 4 or
 * 5 instead, and on disconnect it clears the service and posts 6. The serviceId given at
 * construction goes into message 6 and message 7.
 */
package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {

    public final GmsClient client;

    public final int serviceId;

    public GmsServiceConnection(GmsClient client, int i) {
        this.client = client;
        this.serviceId = i;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // A null binder cannot be used, so no service is stored; the connection state decides
        // which message is posted.
        if (service == null) {
            int state;
            // The state is read under stateLock for a consistent value, and the lock is released
            // before any message is sent.
            synchronized (this.client.stateLock) {
                state = this.client.connectionState;
            }
            int i;
            // State 3 sets isRetrying and posts what 5; any other state posts what 4. Both
            // messages carry the current attempt counter as arg1 and 16 as arg2, not the
            // serviceId.
            if (state == 3) {
                this.client.isRetrying = true;
                i = 5;
            } else {
                i = 4;
            }
            GmsClient gmsClient = this.client;
            gmsClient.handler.sendMessage(gmsClient.handler.obtainMessage(i, gmsClient.attemptCounter.get(), 16));
            return;
        }
        synchronized (this.client.serviceLock) {
            GmsClient gmsClient2 = this.client;
            IInterface queryLocalInterface = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // Reuses the local object when queryLocalInterface returns a ServiceBrokerProxy;
            // otherwise it wraps the binder in a new proxy. Either way, service is non-null after
            // a successful connect.
            gmsClient2.service = (queryLocalInterface == null || !(queryLocalInterface instanceof ServiceBrokerProxy)) ? new ServiceBrokerProxy(service) : (ServiceBrokerProxy) queryLocalInterface;
        }
        GmsClient gmsClient3 = this.client;
        int i2 = this.serviceId;
        RetryingConnectionHandler retryingConnectionHandler = new RetryingConnectionHandler(gmsClient3, 0);
        Handler handler = gmsClient3.handler;
        // Message what 7 carries the serviceId as arg1, -1 as arg2, and a new
        // RetryingConnectionHandler built with 0 as its object.
        handler.sendMessage(handler.obtainMessage(7, i2, -1, retryingConnectionHandler));
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        GmsClient gmsClient;
        // Clearing service under the same serviceLock used on connect keeps the two writes from
        // interleaving.
        synchronized (this.client.serviceLock) {
            gmsClient = this.client;
            gmsClient.service = null;
        }
        Handler handler = gmsClient.handler;
        // Message what 6 carries the serviceId as arg1 and 1 as arg2, posted after the lock is
        // released.
        handler.sendMessage(handler.obtainMessage(6, this.serviceId, 1));
    }
}
