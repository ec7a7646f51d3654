/*
 * Server side of a Binder interface. It registers itself under a descriptor, checks the descriptor
 * token on incoming calls, and routes each call to a subclass hook chosen by `version`.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceStub extends Binder implements IInterface {
    public final int version;

    /**
     * Both branches attach this object under the descriptor, so a local `queryLocalInterface` with
     * that descriptor returns this object.
     */
    public RemoteServiceStub(String descriptor, int version) {
        this.version = version;
        if (version != 1) {
            attachInterface(this, descriptor);
        } else {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Returning false reports the call as unhandled; subclasses with a nonzero version override
     * this to handle calls.
     */
    public boolean dispatchFallback(int code, Parcel data, Parcel reply) {
        return false;
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int version = this.version;
        if (version == 0) {
            // Codes up to this bound must carry a matching descriptor token; `enforceInterface`
            // throws SecurityException otherwise. Higher codes first go to Binder's own handling,
            // and reach the hook without a token check only if that returns false.
            if (code <= 16777215) {
                data.enforceInterface(getInterfaceDescriptor());
            } else if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
            // Version 0 uses `dispatchTransaction`; every other version uses `dispatchFallback`.
            return dispatchTransaction(code, data, reply);
        }
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return dispatchFallback(code, data, reply);
    }
}
