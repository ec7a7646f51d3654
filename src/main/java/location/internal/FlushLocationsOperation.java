/*
 * Operation that, once dispatched against a location client, sends transaction 67 to the client's
 * location manager service, carrying only a callback binder that wraps this operation's task
 * source.
 */
package location.internal;

import android.os.IInterface;
import android.os.Parcel;

import apiclient.ApiClient;
import apiclient.ApiOwner;
import connection.BaseClient;
import tasks.TaskSource;

public final class FlushLocationsOperation extends ActivityRecognitionOperation
{
    @Override
    public final void dispatch(ApiClient client) {
        BaseClient locationClient = (LocationClient) client;
        TaskSource taskSource = TaskFactory.createTaskSource(this);
        BinderProxy proxy = (GoogleLocationManagerProxy) locationClient.getService();
        // The Boolean constructor fixes type 1, so on a code-1 reply the stub settles the task
        // with this null as its value.
        IInterface iface = new FusedLocationCallbackImpl(null, taskSource);
        Parcel parcel = proxy.createParcel();
        int flags = ParcelUtil.flags;
        parcel.writeStrongBinder(iface.asBinder());
        proxy.transactAndRecycle(67, parcel);
    }

    public FlushLocationsOperation(ApiOwner apiOwner, int threshold)
    {
        super(apiOwner, threshold);
    }
}
