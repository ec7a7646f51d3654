/*
 * Operation that starts location updates on a location client, choosing by mode2 between listener
 * updates, callback updates and PendingIntent updates. Each call gets the LocationRequest and a
 * task source created from this operation.
 */
package location.internal;

import android.app.PendingIntent;

import api.ListenerHolder;
import apiclient.ApiClient;
import apiclient.ApiOwner;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestTask extends ActivityRecognitionOperation
{
    public LocationRequestTask(ApiOwner apiOwner, Object object, LocationRequest request, int locType)
    {
        super(apiOwner, 1);
        this.mode2 = locType;
        this.object = object;
        this.request = request;
    }

    @Override
    public final void dispatch(ApiClient client)
    {
        // Modes 0 and 1 expect a ListenerHolder in object, wrapped in a ListenerWrapper. Any other
        // mode expects a PendingIntent.
        int type = mode2;
        switch (type) {
            case 0:
                ((LocationClient)client).requestListenerUpdates(new ListenerWrapper((ListenerHolder)object), request,
                        TaskFactory.createTaskSource(this));
                break;
            case 1:
                ((LocationClient)client).requestLocationUpdates(new ListenerWrapper((ListenerHolder)object), request,
                        TaskFactory.createTaskSource(this));
                break;
            default:
                ((LocationClient)client).requestPendingIntentUpdates((PendingIntent)object, request,
                        TaskFactory.createTaskSource(this));
                break;
        }
    }

    public final int mode2;
    public final Object object;
    public final LocationRequest request;
}
