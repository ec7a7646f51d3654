/*
 * Base for account tasks whose API is chosen by a mode number: modes 1 and 2 bind the location
 * services API, and all other modes bind activity recognition. Results arrive as plain objects and
 * are passed on as ApiResult, and a failure is reported as its bare Status.
 */
package location.internal;

import api.ApiClient;
import api.ApiResult;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.ActivityRecognition;

import common.AccountJobTask;

public abstract class ActivityRecognitionOperation extends AccountJobTask {
   public final int mode;

   public ActivityRecognitionOperation(ApiClient client, int mode) {
      // Modes 1 and 2 run against the location services API, the others against activity recognition.
      super(mode == 1 || mode == 2 ? LocationServices2.API : ActivityRecognition.API, client);
      this.mode = mode;
   }

   @Override
   public final void notifyResult(Object result) {
      switch(this.mode) {
      case 0:
         this.deliverResult((ApiResult)result);
         break;
      default:
         this.deliverResult((ApiResult)result);
      }

   }

   @Override
   public final ApiResult createFailedResult(Status status) {
      return status;
   }
}
