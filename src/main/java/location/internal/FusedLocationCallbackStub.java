package location.internal;

import android.os.Parcel;

import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.location.zzw;
import com.google.android.gms.location.zzz;
import com.google.crypto.tink.internal.w_2;
import tasks.TaskSource;

/**
 * Decodes incoming fused-provider callbacks; code 1 carries a status result and code 2 a bare
 * notification.
 */
public abstract class FusedLocationCallbackStub extends CallbackStub implements FusedLocationCallback
{

    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
    {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            // This cast assumes every subclass is FusedLocationCallbackImpl; any other subclass
            // fails here.
            FusedLocationCallbackImpl impl = (FusedLocationCallbackImpl) this;
            switch (impl.type) {
                case 0:
                    ((zzw)impl.listener).zzf();
                    break;
                // Type 1 ignores code 2 notifications.
                case 1:
                    break;
                default:
                    ((zzz)impl.listener).zze();
                    break;
            }
        } else {
            // Read order must match the sender's write order.
            zzl result = (zzl) ParcelUtil.readParcelable(data, zzl.CREATOR);
            ParcelUtil.finishReading(data);
            FusedLocationCallbackImpl impl = (FusedLocationCallbackImpl) this;
            TaskSource completionSource = impl.callback;
            switch (impl.type) {
                case 0:
                    w_2.E(result.z, null, completionSource);
                    break;
                case 1:
                    // Only type 1 passes its listener value as the result; the other types
                    // complete with null.
                    w_2.E(result.z, impl.listener, completionSource);
                    break;
                default:
                    w_2.E(result.z, null, completionSource);
                    break;
            }
        }

        return true;
    }
}
