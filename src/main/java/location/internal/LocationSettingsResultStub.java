/*
 * Binder stub that receives a LocationSettingsResult in transaction 1 and routes it by the type of
 * the SettingsCallbacks it must be. Type 0 completes a TaskSource from the result's status with a
 * LocationSettingsResponse; any other type hands the raw result to an AdditionalPetType.
 */
package location.internal;

import android.os.Parcel;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.crypto.tink.internal.w_2;

import common.AdditionalPetType;
import tasks.TaskSource;

public abstract class LocationSettingsResultStub extends CallbackStub {
   public LocationSettingsResultStub(String descriptor) {
      super(descriptor);
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      // Any other code is left unhandled by returning false.
      if (code != 1) {
         return false;
      } else {
         LocationSettingsResult result = (LocationSettingsResult)ParcelUtil.createParcelable(data, LocationSettingsResult.CREATOR);
         ParcelUtil.enforceNoDataAvail(data);
         SettingsCallbacks callbacks = (SettingsCallbacks)this;
         int type = callbacks.type;
         Object target = callbacks.target;
         switch(type) {
         case 0:
            w_2.E(result.getStatus(), new LocationSettingsResponse(result), (TaskSource)target);
            break;
         default:
            ((AdditionalPetType)target).notifyResult(result);
         }

         return true;
      }
   }
}
