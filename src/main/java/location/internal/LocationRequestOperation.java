/*
 * Remote operation that registers location-related requests with the location manager service,
 * chosen by an int type with two untyped operands. Types 0 and 1 send activity transition or
 * activity recognition requests with a PendingIntent. Type 2 registers a device orientation
 * listener, and type 3 obtains a single current location. Type 4 starts PendingIntent location
 * updates, and any other type adds geofences. The ListenerHolder constructor builds type 6, which
 * also serves as a RequestOperation that exposes its holder and completes its task source with
 * null.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.support.v4.media.b_2;

import api.ListenerHolder;
import api.ListenerKey;
import api.RemoteCallbackStub;
import api.RemoteOperation;
import apidef.ApiDefinition;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzh;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.zzb;
import com.google.android.gms.location.zzo;
import com.google.crypto.tink.internal.w_2;
import connection.BaseClient;
import connection.CancelToken;
import connection.CancelTokenStub;
import connection.Connection;
import holders.ListenerHolders;
import tasks.TaskSource;

import java.util.Objects;

public final class LocationRequestOperation implements RemoteOperation, RequestOperation
{
    /**
     * Type 6 form, used by the type 3 fallback below: object is the listener holder and object2
     * the task source that complete() resolves.
     */
    public LocationRequestOperation(ListenerHolder task, TaskSource completionSource)
    {
        type = 6;
        this.object = task;
        object2 = completionSource;
    }

    @Override
    public final ListenerHolder getTask()
    {
        return (ListenerHolder)object;
    }

    @Override
    public final void complete()
    {
        ((TaskSource)object2).setResult(null);
    }

    /**
     * The holder is fixed at construction, and any attempt to replace it throws
     * IllegalStateException.
     */
    @Override
    public final void setTask(ListenerHolder task)
    {
        throw new IllegalStateException();
    }

    @Override
    public final void execute(Connection binder, Object callback)
    {
        switch (type) {
            // Activity transition: the request and the PendingIntent are written in that order,
            // then a callback binder forwarding to the task source, under transaction 72.
            case 0: {
                TaskSource completionSource = (TaskSource) callback;
                BaseClient client = (ActivityRecognitionServiceClient) binder;
                TaskCallbackAdapter adapter = new TaskCallbackAdapter(completionSource);
                ActivityTransitionRequest request = (ActivityTransitionRequest) object;
                w_2.p(request, "activityTransitionRequest must be specified.");
                PendingIntent intent = (PendingIntent) object2;
                w_2.p(intent, "PendingIntent must be specified.");
                RemoteCallbackStub callbackStub = new RemoteCallbackStub(adapter);
                BinderProxy proxy = (GoogleLocationManagerProxy) client.getService();
                Parcel parcel = proxy.createParcel();
                ParcelUtil.writeParcelable(parcel, request);
                ParcelUtil.writeParcelable(parcel, intent);
                parcel.writeStrongBinder(callbackStub);
                proxy.transactAndRecycle(72, parcel);
                return;
            }
            // Activity recognition uses the same layout as type 0 under transaction 70.
            case 1: {
                TaskSource completionSource = (TaskSource) callback;
                BaseClient client = (ActivityRecognitionServiceClient) binder;
                TaskCallbackAdapter adapter = new TaskCallbackAdapter(completionSource);
                zzb recognitionRequest = (zzb) object;
                w_2.p(recognitionRequest, "ActivityRecognitionRequest can't be null.");
                PendingIntent intent = (PendingIntent) object2;
                w_2.p(intent, "PendingIntent must be specified.");
                RemoteCallbackStub callbackStub = new RemoteCallbackStub(adapter);
                BinderProxy proxy = (GoogleLocationManagerProxy) client.getService();
                Parcel parcel = proxy.createParcel();
                ParcelUtil.writeParcelable(parcel, recognitionRequest);
                ParcelUtil.writeParcelable(parcel, intent);
                parcel.writeStrongBinder(callbackStub);
                proxy.transactAndRecycle(70, parcel);
                return;
            }
            // Orientation: object is the listener holder and object2 the DeviceOrientationRequest.
            case 2: {
                TaskSource completionSource = (TaskSource) callback;
                LocationClient client = (LocationClient) binder;
                ApiDefinition apiDefinition = LocationApi.API;
                ListenerHolder holder = (ListenerHolder) object;
                DeviceOrientationRequest request = (DeviceOrientationRequest) object2;
                ListenerKey key = holder.key;
                Objects.requireNonNull(key);
                // The map lock is held until the transaction is sent, so two registrations for the
                // same key always end up sharing one transport.
                synchronized (client.orientationListeners) {
                    OrientationListenerTransport transport =
                            (OrientationListenerTransport) client.orientationListeners.getOrDefault(key, null);
                    // The first registration for a key creates and stores a transport; later ones
                    // reuse it.
                    if (transport == null) {
                        transport = new OrientationListenerTransport();
                        transport.holder = holder;
                        client.orientationListeners.put(key, transport);
                    } else {
                        // The transport lock guards the swap. The previous holder is cleared only
                        // when a different holder arrives, so registering the same holder again
                        // keeps it intact.
                        synchronized (transport) {
                            ListenerHolder current = transport.holder;
                            if (current != holder) {
                                current.clear();
                                transport.holder = holder;
                            }
                        }
                    }
                    BinderProxy proxy = (GoogleLocationManagerProxy) client.getService();
                    zzh orientationRequest = new zzh(request, zzh.C, null);
                    // A type 1 fused callback settles the task from the registration's status,
                    // with null as the value.
                    FusedLocationCallbackImpl fusedCallback = new FusedLocationCallbackImpl(null, completionSource);
                    // The request, the transport and the callback are bundled into one parcelable
                    // and sent under transaction 75.
                    zzj registration = new zzj(1, orientationRequest, transport, fusedCallback);
                    Parcel parcel = proxy.createParcel();
                    ParcelUtil.writeParcelable(parcel, registration);
                    proxy.transactAndRecycle(75, parcel);
                }
                return;
            }
            // Current location: the path depends on the features the connected service reports. It
            // tries zzo.zzj, then zzo.zze, then falls back to a location updates request.
            case 3: {
                TaskSource completionSource = (TaskSource) callback;
                LocationClient client = (LocationClient) binder;
                ApiDefinition apiDefinition = LocationApi.API;
                CurrentLocationRequest request = (CurrentLocationRequest) object;
                b_2.s(object2);
                if (client.hasFeature(zzo.zzj)) {
                    BinderProxy proxy = (GoogleLocationManagerProxy) client.getService();
                    // The status callback settles the task with the Status and Location the
                    // service returns.
                    LocationStatusCallbackStub statusCallback = new LocationStatusCallbackStub(completionSource);
                    zzdz locationReceiver = new zzdz(4, null, statusCallback, null, null);
                    Parcel parcel = proxy.createParcel();
                    ParcelUtil.writeParcelable(parcel, request);
                    ParcelUtil.writeParcelable(parcel, locationReceiver);
                    // Unlike transactAndRecycle, transact returns a reply parcel, which must be
                    // recycled after its token binder is read.
                    Parcel reply = proxy.transact(92, parcel);
                    // The returned cancel token is read but not kept.
                    IBinder tokenBinder = reply.readStrongBinder();
                    int flags = CancelTokenStub.flags;
                    if (tokenBinder != null) {
                        IInterface iface = tokenBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                        if (iface instanceof CancelToken) {
                            CancelToken token = (CancelToken) iface;
                        }
                    }
                    reply.recycle();
                } else if (client.hasFeature(zzo.zze)) {
                    BinderProxy proxy = (GoogleLocationManagerProxy) client.getService();
                    CallbackStub statusCallback = new LocationStatusCallbackStub(completionSource);
                    Parcel parcel = proxy.createParcel();
                    ParcelUtil.writeParcelable(parcel, request);
                    parcel.writeStrongBinder(statusCallback.asBinder());
                    Parcel reply = proxy.transact(87, parcel);
                    IBinder tokenBinder = reply.readStrongBinder();
                    int flags = CancelTokenStub.flags;
                    if (tokenBinder != null) {
                        IInterface iface = tokenBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                        if (iface instanceof CancelToken) {
                            CancelToken token = (CancelToken) iface;
                        }
                    }
                    reply.recycle();
                } else {
                    // Fallback: CurrentLocationCallback completes the task with the first result's
                    // last location, then calls back into the client with its own key.
                    ListenerHolder holder = ListenerHolders.createHolder(
                            new CurrentLocationCallback(client, completionSource),
                            "GetCurrentLocation", ResponseCallback.INSTANCE);
                    Objects.requireNonNull(holder.key);
                    // Wrapping the holder in a type 6 operation lets requestLocationUpdates take
                    // it as a RequestOperation.
                    LocationRequestOperation operation = new LocationRequestOperation(holder, completionSource);
                    TaskSource updatesSource = new TaskSource();
                    // Interval and minimum interval are both 0. Duration, granularity, max update
                    // age and the remaining settings are copied from the current-location request,
                    // and accurate-location waiting is turned on.
                    LocationRequest.Builder builder = new LocationRequest.Builder(request.getPriority(), 0L);
                    builder.setMinUpdateIntervalMillis(0L);
                    builder.setDurationMillis(request.getDurationMillis());
                    builder.setGranularity(request.getGranularity());
                    builder.setMaxUpdateAgeMillis(request.getMaxUpdateAgeMillis());
                    builder.zzb(request.zza());
                    builder.zza(request.zzb());
                    builder.setWaitForAccurateLocation(true);
                    builder.zzc(request.zzc());
                    client.requestLocationUpdates(operation, builder.build(), updatesSource);
                    // The registration's own task is chained to the caller's task source through a
                    // TaskCallbackAdapter of type 0.
                    updatesSource.task.addOnCompleteListener(new TaskCallbackAdapter(completionSource, 0));
                }
                return;
            }
            // PendingIntent updates: object is the LocationRequest and object2 the PendingIntent,
            // as set by the two-argument constructor.
            case 4: {
                TaskSource completionSource = (TaskSource) callback;
                LocationClient client = (LocationClient) binder;
                ApiDefinition apiDefinition = LocationApi.API;
                client.requestPendingIntentUpdates((PendingIntent) object2, (LocationRequest) object, completionSource);
                return;
            }
            // Geofences: object is the GeofencingRequest and object2 the PendingIntent.
            default: {
                TaskSource completionSource = (TaskSource) callback;
                ((LocationClient) binder).addGeofences((GeofencingRequest) object,
                        (PendingIntent) object2, completionSource);
                return;
            }
        }
    }

    /**
     * General form: what request and request2 must hold depends on type, as the execute branches
     * show.
     */
    public LocationRequestOperation(Object request, int type, Object request2)
    {
        this.type = type;
        object = request;
        object2 = request2;
    }

    /**
     * Shortcut for type 4. The request goes in object and the intent in object2.
     */
    public LocationRequestOperation(LocationRequest request, PendingIntent pendingIntent)
    {
        type = 4;
        object2 = pendingIntent;
        object = request;
    }

    public final int type;

    public final Object object;
    public final Object object2;
}
