/*
 * Binder stub for the fused location provider callback that casts itself to
 * FusedLocationCallbackImpl and routes each transaction by that instance's type. Code 1 carries a
 * parcelable whose status settles the held task. Code 2 notifies the held listener. Any other code
 * returns false to mark it unhandled.
 */
package location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.location.zzw;
import com.google.android.gms.location.zzz;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class FusedLocationCallbackStub extends CallbackStub implements FusedLocationCallback
{

    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        // Code 2 reads nothing from the parcel.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            FusedLocationCallbackImpl impl = (FusedLocationCallbackImpl) this;
            // Type 0 and types 2 and above cast the listener to different interfaces, so each type
            // must be built with a matching listener; type 1 does nothing on code 2.
            switch (impl.type) {
                case 0:
                    ((zzw)impl.listener).zzf();
                    break;
                case 1:
                    break;
                default:
                    ((zzz)impl.listener).zze();
                    break;
            }
        } else {
            zzl result = (zzl) ParcelUtil.readParcelable(data, zzl.CREATOR);
            ParcelUtil.finishReading(data);
            FusedLocationCallbackImpl impl = (FusedLocationCallbackImpl) this;
            TaskCompletionSource completionSource = impl.callback;
            // Only type 1 passes the stored listener object through as the success value, for
            // example the Boolean given to the two-argument constructor; every other type passes
            // null.
            switch (impl.type) {
                case 0:
                    TaskUtil.setResultOrApiException(result.getStatus(), null, completionSource);
                    break;
                case 1:
                    TaskUtil.setResultOrApiException(result.getStatus(), impl.listener, completionSource);
                    break;
                default:
                    TaskUtil.setResultOrApiException(result.getStatus(), null, completionSource);
                    break;
            }
        }

        return true;
    }
}
