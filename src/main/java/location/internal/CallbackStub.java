package location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;

/**
 * Receiving side of a location binder interface: the library's stub base checks the interface
 * token, and each subclass decodes its transactions in handleTransaction.
 */
public abstract class CallbackStub extends zzb {
    public CallbackStub(String descriptor) {
        super(descriptor);
    }

    public abstract boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return handleTransaction(code, data, reply, flags);
    }
}
