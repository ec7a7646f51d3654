/*
 * Location callback that completes a pending current-location task with the last location from the
 * first result it receives. It then hands its own listener key, named GetCurrentLocation, to the
 * client's addLocationCallback with false.
 */
package location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import holders.ListenerHolders;
import tasks.TaskSource;

public final class CurrentLocationCallback extends LocationCallback
{
    public CurrentLocationCallback(LocationClient client, TaskSource completionSource)
    {
        super();
        this.client = client;
        this.completionSource = completionSource;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult)
    {
        completionSource.setResult(locationResult.getLastLocation());
        try {
            LocationClient client = this.client;
            // A RemoteException here is swallowed, and the task result set just above stands
            // either way.
            client.addLocationCallback(ListenerHolders.createListenerKey(this, "GetCurrentLocation"), false,
                    new TaskSource());
        } catch (RemoteException ignored) {}
    }

    public final LocationClient client;
    public final TaskSource completionSource;
}
