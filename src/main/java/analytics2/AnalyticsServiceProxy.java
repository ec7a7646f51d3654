/*
 * Client side of a binder interface. sendBatch writes the interface token, a map, a timestamp, a
 * target string and a typed list, runs transaction 1, and rethrows any exception the remote side
 * wrote into the reply.
 */
package analytics2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public final class AnalyticsServiceProxy implements IInterface {
    public final IBinder binder;

    public AnalyticsServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final void sendBatch(Map params, long timestamp, String target, List items) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.analytics.internal.IAnalyticsService");
        data.writeMap(params);
        data.writeLong(timestamp);
        data.writeString(target);
        data.writeTypedList(items);
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a blocking call that waits for the reply, and the finally block
            // recycles both parcels even when transact or readException throws.
            this.binder.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
