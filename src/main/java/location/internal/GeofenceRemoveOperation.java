/*
 * Removes geofences through a GeofencingClientProxy, either all those registered with one
 * PendingIntent (type 0) or those named in an id list (any other type). Either way it builds a
 * zzeh request with the other key left null, creates a TaskSource tied back to this operation, and
 * hands both to the proxy; mode 2 selects the location services API.
 */
package location.internal;

import android.app.PendingIntent;

import api.ActionAttributeHandler;
import api.ApiClient;

import com.google.android.gms.internal.location.zzeh;
import com.google.crypto.tink.internal.w_2;

import java.util.List;

import tasks.TaskSource;

public final class GeofenceRemoveOperation extends ActivityRecognitionOperation {
   public final int removeType;
   public final Object removeData;

   public GeofenceRemoveOperation(ApiClient client, Object data, int type) {
      super(client, 2);
      this.removeType = type;
      this.removeData = data;
   }

   @Override
   public final void doExecute(ActionAttributeHandler handler) {
      int type = this.removeType;
      Object data = this.removeData;
      switch(type) {
      case 0: {
         PendingIntent intent = (PendingIntent)data;
         GeofencingClientProxy proxy = (GeofencingClientProxy)handler;
         // A null intent or id list fails here with NullPointerException before any request is
         // built.
         if (intent == null) {
            throw new NullPointerException("PendingIntent can not be null.");
         }

         zzeh request = new zzeh((List)null, intent, "");
         TaskSource source = GeofencingClientImpl.newTaskFromClient(this);
         proxy.removeGeofences(request, source);
         break;
      }
      default: {
         List ids = (List)data;
         GeofencingClientProxy proxy = (GeofencingClientProxy)handler;
         if (ids == null) {
            throw new NullPointerException("geofence can't be null.");
         }

         // notEmpty is true when the list holds one or more ids, and it is passed to w_2.h
         // together with the error text.
         boolean notEmpty;
         if (!ids.isEmpty()) {
            notEmpty = true;
         } else {
            notEmpty = false;
         }

         w_2.h(notEmpty, "Geofences must contains at least one id.");
         zzeh request = new zzeh(ids, (PendingIntent)null, "");
         TaskSource source = GeofencingClientImpl.newTaskFromClient(this);
         proxy.removeGeofences(request, source);
      }
      }

   }
}
