/*
 * Binder stub for geofencer callbacks that settles one task source when code 1, 2 or 3 arrives.
 * Each handled branch reads an int, turns it into a Status through GeofenceStatusCodes, and passes
 * that Status, a null value and the task source to w_2.E. Any other code returns false.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.crypto.tink.internal.w_2;
import tasks.TaskSource;

public final class GeofencerCallbacksStub extends CallbackStub
{
    public GeofencerCallbacksStub(TaskSource completionSource)
    {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");

        anotherAutoMethodTarget = completionSource;
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
    {
        boolean bool = true;
        TaskSource autoMethodTarget = this.anotherAutoMethodTarget;
        if (code == 1) {
            int readInt = data.readInt();
            // The string array is read and dropped so that reading reaches the end of the parcel
            // before finishReading.
            data.createStringArray();
            ParcelUtil.finishReading(data);
            w_2.E(new Status(GeofenceStatusCodes.zza(readInt), null), null, autoMethodTarget);
        } else {
            if (code == 2) {
                int readInt = data.readInt();
                data.createStringArray();
                ParcelUtil.finishReading(data);
                w_2.E(new Status(GeofenceStatusCodes.zza(readInt), null), null, autoMethodTarget);
            } else {
                if (code == 3) {
                    int readInt = data.readInt();
                    // Code 3 carries a PendingIntent after the int instead of a string array; it
                    // is read and dropped in the same way.
                    PendingIntent intent = (PendingIntent) ParcelUtil.readParcelable(data, PendingIntent.CREATOR);
                    ParcelUtil.finishReading(data);
                    w_2.E(new Status(GeofenceStatusCodes.zza(readInt), null), null, autoMethodTarget);
                } else {
                    bool = false;
                }
            }
        }

        return bool;
    }

    /**
     * The task source that every handled transaction settles.
     */
    public final TaskSource anotherAutoMethodTarget;
}
