/*
 * Binder stub for the location status callback that settles one task source with the Status and
 * Location the service sends; only code 1 is handled.
 */
package location.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.crypto.tink.internal.w_2;
import tasks.TaskSource;

public final class LocationStatusCallbackStub extends CallbackStub
{
    public LocationStatusCallbackStub(TaskSource taskSource)
    {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");

        this.anotherAutoMethodTarget = taskSource;

    }

    @Override
    public final boolean handleTransaction(int what, Parcel data, Parcel reply, int flags)
    {
        if (what == 1) {
            // The Status is read before the Location, so the parcel must be written in that order.
            Status status = (Status) ParcelUtil.readParcelable(data, Status.CREATOR);
            Location location = (Location) ParcelUtil.readParcelable(data, Location.CREATOR);
            ParcelUtil.finishReading(data);
            w_2.E(status, location, this.anotherAutoMethodTarget);
            return true;
        } else {
            return false;
        }
    }

    public final TaskSource anotherAutoMethodTarget;
}
