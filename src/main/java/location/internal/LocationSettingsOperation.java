/*
 * Asks the location manager service to evaluate a LocationSettingsRequest and reports the outcome
 * as a LocationSettingsResult. The request goes out as one binder call, and the answer comes back
 * later through a SettingsCallbacks binder.
 */
package location.internal;

import android.os.Parcel;

import api.ActionAttributeHandler;
import api.ApiClient;
import api.ApiResult;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.crypto.tink.internal.w_2;

import common.AccountJobTask;

public final class LocationSettingsOperation extends AccountJobTask {
   public final LocationSettingsRequest settingsRequest;

   public LocationSettingsOperation(ApiClient client, LocationSettingsRequest request) {
      super(LocationServices2.API, client);
      this.settingsRequest = request;
   }

   @Override
   public final void notifyResult(Object result) {
      this.deliverResult((ApiResult)result);
   }

   @Override
   public final ApiResult createFailedResult(Status status) {
      // A failure carries its status with a null second field.
      return new LocationSettingsResult(status, null);
   }

   @Override
   public final void doExecute(ActionAttributeHandler handler) {
      LocationSettingsRequest request = this.settingsRequest;
      boolean present;
      if (request != null) {
         present = true;
      } else {
         present = false;
      }

      GeofencingClientProxy proxy = (GeofencingClientProxy)handler;
      w_2.h(present, "locationSettingsRequest can't be null");
      GoogleLocationManagerProxy service = (GoogleLocationManagerProxy)proxy.getService();
      // Type 1 makes the callback forward its result to this operation's notifyResult, which
      // delivers it; type 0 would expect a TaskSource as the target.
      CallbackStub callbacks = new SettingsCallbacks(this, 1);
      // The parcel holds the request, the callback binder and a null string in that order and is
      // sent as code 63; the order must match what the service reads.
      Parcel parcel = service.obtainParcel();
      ParcelUtil.writeParcelable(parcel, request);
      parcel.writeStrongBinder(callbacks.asBinder());
      parcel.writeString(null);
      service.transactAndRecycle(63, parcel);
   }
}
