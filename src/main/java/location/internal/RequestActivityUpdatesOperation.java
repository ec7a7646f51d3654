/*
 * Starts activity updates through the location manager service. The interval and PendingIntent go
 * out in binder call 5, and Status.E is delivered once that call returns, without waiting for any
 * update.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;

import api.ActionAttributeHandler;
import api.ApiClient;

import com.google.android.gms.common.api.Status;
import com.google.crypto.tink.internal.w_2;

public final class RequestActivityUpdatesOperation extends ActivityRecognitionOperation {
   public final long detectionIntervalMillis;
   public final PendingIntent callbackIntent;

   public RequestActivityUpdatesOperation(ApiClient client, long intervalMillis, PendingIntent intent) {
      super(client, 0);
      this.detectionIntervalMillis = intervalMillis;
      this.callbackIntent = intent;
   }

   @Override
   public final void doExecute(ActionAttributeHandler handler) {
      LocationClient client = (LocationClient)handler;
      PendingIntent intent = this.callbackIntent;
      w_2.o(intent);
      long intervalMillis = this.detectionIntervalMillis;
      boolean valid;
      // valid is false only for a negative interval, so zero passes.
      if (intervalMillis >= 0L) {
         valid = true;
      } else {
         valid = false;
      }

      w_2.h(valid, "detectionIntervalMillis must be >= 0");
      GoogleLocationManagerProxy proxy = (GoogleLocationManagerProxy)client.getService();
      Parcel parcel = proxy.obtainParcel();
      // After the token the parcel holds the interval as a long, the int 1, then the intent; this
      // order must match what the service reads for call 5.
      parcel.writeLong(intervalMillis);
      int marker = ParcelUtil.initMarker;
      parcel.writeInt(1);
      ParcelUtil.writeParcelable(parcel, intent);
      proxy.transactAndRecycle(5, parcel);
      this.deliverResult(Status.E);
   }
}
