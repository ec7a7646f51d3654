/*
 * Client-side proxy for the location manager service binder. Each method fills a fresh parcel in a
 * fixed order and sends it under a numbered transaction that also recycles the parcel. The order
 * written here must match the order the service reads.
 */
package location.internal;

import android.os.IBinder;
import android.os.Parcel;

import android.os.Parcelable;
import com.google.android.gms.location.LocationRequest;

public final class GoogleLocationManagerProxy extends BinderProxy
{
    public GoogleLocationManagerProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    public final void requestLocationUpdatesWithRequest(Parcelable zzdz, LocationRequest locationRequest,
                                                        StatusCallback statusCallback)
    {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, zzdz);
        ParcelUtil.writeParcelable(parcel, locationRequest);
        // The callback goes as a strong binder so the service can call back into this process.
        parcel.writeStrongBinder(statusCallback);
        transactAndRecycle(88, parcel);
    }

    public final void requestLocationUpdatesWithCallback(Parcelable zzdz, StatusCallback statusCallback)
    {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, zzdz);
        parcel.writeStrongBinder(statusCallback);
        // Same layout as the request variant, minus the LocationRequest, under transaction 89.
        transactAndRecycle(89, parcel);
    }

    public final void setLocationSettings(Parcelable request)
    {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, request);
        transactAndRecycle(59, parcel);
    }
}
