/*
 * Remote operation that registers sleep segment updates. It writes the PendingIntent, then the
 * SleepSegmentRequest, then a callback binder wrapping the task source, and sends them under
 * transaction 79.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;

import api.RemoteCallbackStub;
import api.RemoteOperation;
import com.google.android.gms.location.SleepSegmentRequest;
import connection.BaseClient;
import connection.Connection;
import tasks.TaskSource;

public final class SleepSegmentOperation implements RemoteOperation
{
    public SleepSegmentOperation(DismissAnimationListener listener, PendingIntent pendingIntent, SleepSegmentRequest request)
    {
        super();
        this.object = pendingIntent;
        this.sleepSegmentRequest = request;
    }

    @Override
    public final void execute(Connection binder, Object callback)
    {
        TaskSource completionSource = (TaskSource) callback;
        BaseClient client = (ActivityRecognitionServiceClient) binder;
        // Here the task source goes straight into RemoteCallbackStub, without the
        // TaskCallbackAdapter used by the other activity recognition operations.
        RemoteCallbackStub callbackStub = new RemoteCallbackStub(completionSource);

        BinderProxy proxy = (GoogleLocationManagerProxy) client.getService();

        Parcel parcel = proxy.createParcel();
        ParcelUtil.writeParcelable(parcel, object);
        ParcelUtil.writeParcelable(parcel, sleepSegmentRequest);
        parcel.writeStrongBinder(callbackStub);

        proxy.transactAndRecycle(79, parcel);
    }

    public final PendingIntent object;
    public final SleepSegmentRequest sleepSegmentRequest;
}
