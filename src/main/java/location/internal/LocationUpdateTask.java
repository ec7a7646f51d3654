/*
 * Operation that dispatches one of four location client calls by mode3, with object holding the
 * matching argument: a LocationListener, a PendingIntent, a LocationCallback or a mock Location.
 */
package location.internal;

import android.app.PendingIntent;
import android.location.Location;

import apiclient.ApiClient;
import apiclient.ApiOwner;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import holders.ListenerHolders;

public final class LocationUpdateTask extends ActivityRecognitionOperation
{
    public LocationUpdateTask(ApiOwner apiOwner, Object obj, int type) {
        super(apiOwner, 1);
        this.mode3 = type;
        this.object=obj;
    }

    @Override
    public final void dispatch(ApiClient client) {
        int type = this.mode3;
        switch (type) {
            // The listener or callback becomes a key tagged LocationListener or LocationCallback
            // and is passed with true, whereas CurrentLocationCallback makes the same client call
            // with false.
            case 0:
                ((LocationClient)client).addLocationListener(ListenerHolders.createListenerKey((LocationListener)object, "LocationListener"), true,
                        TaskFactory.createTaskSource(this));
                break;
            case 1:
                ((LocationClient)client).removeLocationUpdatesIntent((PendingIntent)object,
                        TaskFactory.createTaskSource(this));
                break;
            case 2:
                ((LocationClient)client).addLocationCallback(ListenerHolders.createListenerKey((LocationCallback)object, "LocationCallback"),
                        true, TaskFactory.createTaskSource(this));
                break;
            // Mode 3 and any higher value set a mock location, so object must then be a Location.
            default:
                ((LocationClient)client).setMockLocation((Location)object, TaskFactory.createTaskSource(this));
                break;
        }
    }

    public final int mode3;
    public final Object object;
}
