/*
 * Remote and listener operation whose behaviour depends on an int type fixed at construction, with
 * payload holding the matching argument. As a remote operation, execute sends a settings check for
 * type 0, fetches the last location for type 1, and removes geofences by id for any other type;
 * each path settles the passed task source. As a listener operation, notifyListener delivers an
 * orientation, a location result or an availability for types 3 to 5. For type 6 and any other
 * value it finishes a transport's completion source.
 */
package location.internal;

import android.os.Parcel;

import api.ListenerOperation;
import api.RemoteOperation;
import apidef.ApiDefinition;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.location.zzeh;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationListener;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.crypto.tink.internal.w_2;
import connection.BaseClient;
import connection.Connection;
import tasks.TaskSource;

import java.util.List;

public final class LocationOperation implements RemoteOperation, ListenerOperation
{
    /**
     * Type and payload must agree. For example, type 4 requires a LocationResult payload and a
     * LocationCallback listener, or the casts in notifyListener throw ClassCastException.
     */
    public LocationOperation(AbstractSafeParcelable safeParcelable, int type)
    {
        this.type = type;
        payload = safeParcelable;
    }

    @Override
    public final void notifyListener(Object obj)
    {
        switch (type) {
            case 3:
                ((DeviceOrientationListener)obj).onDeviceOrientationChanged((DeviceOrientation)payload);
                return;
            case 4:
                ((LocationCallback)obj).onLocationResult((LocationResult)payload);
                return;
            case 5:
                ((LocationCallback)obj).onLocationAvailability((LocationAvailability)payload);
                return;
            // Here the payload is a CallbackTransport, and the work is finishing its completion
            // source.
            case 6: {
                LocationCallback locationCallback = (LocationCallback)obj;
                ((CallbackTransport)payload).completionSource.finish();
                return;
            }
            // Default covers types 0 to 2 and any value above 6, and expects a ListenerTransport
            // payload.
            default: {
                LocationListener locationListener = (LocationListener)obj;
                ((ListenerTransport)payload).completionSource.finish();
                return;
            }
        }
    }

    @Override
    public final void onComplete()
    {
    }

    @Override
    public final void execute(Connection binder, Object callback)
    {
        switch (type) {
            case 0: {
                TaskSource completionSource = (TaskSource) callback;
                BaseClient client = (LocationClient) binder;
                LocationSettingsRequest request = (LocationSettingsRequest) payload;
                w_2.h(request != null, "locationSettingsRequest can't be null");
                BinderProxy proxy = (GoogleLocationManagerProxy) client.getService();
                // The SettingsCallbacks carries type 0 and wraps the task source. The request, the
                // callback binder and a null string go out in that order under transaction 63.
                CallbackStub settingsCallbacks = new SettingsCallbacks(completionSource, 0);
                Parcel parcel = proxy.createParcel();
                ParcelUtil.writeParcelable(parcel, request);
                parcel.writeStrongBinder(settingsCallbacks.asBinder());
                parcel.writeString(null);
                proxy.transactAndRecycle(63, parcel);
                return;
            }
            case 1: {
                TaskSource completionSource = (TaskSource) callback;
                LocationClient client = (LocationClient) binder;
                ApiDefinition apiDefinition = LocationApi.API;
                client.getLastLocation((LastLocationRequest) payload, completionSource);
                return;
            }
            // Default handles type 2 and above, with a List of geofence ids as the payload. A null
            // list throws NullPointerException before the emptiness test is passed to w_2.h.
            default: {
                TaskSource completionSource = (TaskSource) callback;
                LocationClient client = (LocationClient) binder;
                List list = (List) payload;
                if (list == null) {
                    throw new NullPointerException("geofence can't be null.");
                }
                w_2.h(!list.isEmpty(), "Geofences must contains at least one id.");
                client.removeGeofences(new zzeh(list, null, ""), completionSource);
                return;
            }
        }
    }

    /**
     * Accepts payloads that are not safe parcelables, such as the id List used by the default
     * branch of execute.
     */
    public LocationOperation(Object obj, int type)
    {
        this.type = type;
        payload = obj;
    }

    public final int type;

    public final Object payload;
}
