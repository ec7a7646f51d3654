package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.RemoteServiceProxy;

/**
 * A proxy to a bound service under the names the measurement code calls: r() starts a request
 * parcel with the service's interface token and E sends it under a transaction code and hands back
 * the reply (both through the app's RemoteServiceProxy).
 */
public class l0_2 extends RemoteServiceProxy implements j0 {
    public l0_2(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }

    public final Parcel r() {
        return createInterfaceParcel();
    }

    /** The request parcel is recycled here; a failed call recycles the reply too. */
    public final Parcel E(int code, Parcel data) throws RemoteException {
        return transactForReply(code, data);
    }
}
