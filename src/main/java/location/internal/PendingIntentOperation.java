/*
 * Remote operation built around a PendingIntent, with an int type choosing the call. Types 0 to 2
 * write straight to the activity recognition client's service proxy, and types 3 and above use
 * location client methods. Each path settles the passed task source.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;

import api.RemoteCallbackStub;
import api.RemoteOperation;
import apidef.ApiDefinition;
import com.google.android.gms.internal.location.zzeh;
import com.google.crypto.tink.internal.w_2;
import connection.BaseClient;
import connection.Connection;
import tasks.TaskSource;

public final class PendingIntentOperation implements RemoteOperation
{
    public PendingIntentOperation(int type, PendingIntent pendingIntent)
    {
        this.type = type;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void execute(Connection binder, Object callback)
    {
        switch(type)
        {
            // Type 0 writes the PendingIntent, then a callback binder wrapping the task source,
            // under transaction 73.
            case 0: {
                TaskSource completionSource = (TaskSource) callback;
                BaseClient client = (ActivityRecognitionServiceClient) binder;
                TaskCallbackAdapter adapter = new TaskCallbackAdapter(completionSource);
                RemoteCallbackStub callbackStub = new RemoteCallbackStub(adapter);

                BinderProxy proxy = (GoogleLocationManagerProxy) client.getService();

                Parcel parcel = proxy.createParcel();
                ParcelUtil.writeParcelable(parcel, pendingIntent);
                parcel.writeStrongBinder(callbackStub);

                proxy.transactAndRecycle(73, parcel);
                return;
            }
            // Type 1 uses the same layout under transaction 69, after first passing the intent to
            // w_2.p.
            case 1: {
                TaskSource completionSource = (TaskSource) callback;
                BaseClient client = (ActivityRecognitionServiceClient) binder;
                TaskCallbackAdapter adapter = new TaskCallbackAdapter(completionSource);
                w_2.p(pendingIntent, "PendingIntent must be specified.");
                RemoteCallbackStub callbackStub = new RemoteCallbackStub(adapter);

                BinderProxy proxy = (GoogleLocationManagerProxy) client.getService();

                Parcel parcel = proxy.createParcel();
                ParcelUtil.writeParcelable(parcel, pendingIntent);
                parcel.writeStrongBinder(callbackStub);

                proxy.transactAndRecycle(69, parcel);
                return;
            }
            // Type 2 sends no callback binder. The task source gets a null result right after the
            // transaction call returns, with no reply from the service involved.
            case 2: {
                TaskSource completionSource = (TaskSource) callback;
                BaseClient client = (ActivityRecognitionServiceClient) binder;
                w_2.o(pendingIntent);

                BinderProxy proxy = (GoogleLocationManagerProxy) client.getService();

                Parcel parcel = proxy.createParcel();
                ParcelUtil.writeParcelable(parcel, pendingIntent);

                proxy.transactAndRecycle(6, parcel);
                completionSource.trySetResult(null);
                return;
            }
            // Type 3 hands removal of intent-based updates to the location client.
            case 3: {
                TaskSource completionSource = (TaskSource) callback;
                LocationClient client = (LocationClient) binder;
                ApiDefinition apiDefinition = LocationApi.API;
                client.removeLocationUpdatesIntent(pendingIntent, completionSource);
                return;
            }
            // Any other type removes geofences registered with this intent, passed as the second
            // zzeh argument with no id list. A null intent throws NullPointerException first.
            default: {
                TaskSource completionSource = (TaskSource) callback;
                LocationClient client = (LocationClient) binder;
                if (pendingIntent == null)
                    throw new NullPointerException("PendingIntent can not be null.");
                client.removeGeofences(new zzeh(null, pendingIntent, ""), completionSource);
                return;
            }
        }
    }

    public final int type;
    public final PendingIntent pendingIntent;
}
