/*
 * Client side of a Binder interface. It builds request parcels headed by the interface descriptor,
 * sends them to the remote binder, and rethrows any exception written into the reply. Every send
 * method recycles the request parcel, so a parcel must not be used after it is sent. Methods that
 * return a reply hand it to the caller, who must recycle it.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;
    public final int version;

    public RemoteServiceProxy(IBinder iBinder, String descriptor, int version) {
        this.version = version;
        this.remote = iBinder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Obtains a parcel and writes the descriptor token, which the receiving stub checks before
     * dispatching. The caller then writes the arguments and passes the parcel to one of the send
     * methods.
     */
    public final Parcel createInterfaceParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * Passes flags 0, so the call waits for the reply. Both version paths run the same steps:
     * transact, rethrow any remote exception, then recycle both parcels.
     */
    public final void transactOneway(int code, Parcel parcel) throws RemoteException {
        int version = this.version;
        IBinder remote = this.remote;
        if (version == 2) {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, parcel, reply, 0);
                reply.readException();
            } finally {
                parcel.recycle();
                reply.recycle();
            }
        } else {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, parcel, reply, 0);
                reply.readException();
            } finally {
                parcel.recycle();
                reply.recycle();
            }
        }
    }

    /**
     * Returns the reply still open for reading; the caller must recycle it. On a RuntimeException,
     * such as one rethrown by `readException`, the reply is recycled before rethrowing. The
     * request is recycled in every case.
     */
    public final Parcel transactVersioned(int code, Parcel parcel) throws RemoteException {
        int version = this.version;
        IBinder remote = this.remote;
        if (version == 2) {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, parcel, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
        }
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Same steps as `transactOneway` without the version check. The reply is discarded after any
     * exception in it is rethrown.
     */
    public final void transactVoid(int code, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Like `transactVersioned` without the version check: the caller owns the returned reply.
     */
    public final Parcel transactForReply(int code, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
