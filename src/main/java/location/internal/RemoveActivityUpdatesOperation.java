/*
 * Stops activity updates for a PendingIntent through the location manager service. Mode 0 selects
 * activity recognition, the intent is sent as binder call 6, and Status.E is delivered as soon as
 * that call returns without throwing.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;

import api.ActionAttributeHandler;
import api.ApiClient;

import com.google.android.gms.common.api.Status;
import com.google.crypto.tink.internal.w_2;

public final class RemoveActivityUpdatesOperation extends ActivityRecognitionOperation {
   public final PendingIntent pendingIntent;

   public RemoveActivityUpdatesOperation(ApiClient client, PendingIntent intent) {
      super(client, 0);
      this.pendingIntent = intent;
   }

   @Override
   public final void doExecute(ActionAttributeHandler handler) {
      LocationClient client = (LocationClient)handler;
      PendingIntent intent = this.pendingIntent;
      w_2.o(intent);
      GoogleLocationManagerProxy proxy = (GoogleLocationManagerProxy)client.getService();
      Parcel parcel = proxy.obtainParcel();
      // The intent is the only argument written after the interface token.
      ParcelUtil.writeParcelable(parcel, intent);
      proxy.transactAndRecycle(6, parcel);
      this.deliverResult(Status.E);
   }
}
