/*
 * Adds geofences. With mode 2 it runs against the location services API, and on execution it
 * passes the stored request and PendingIntent to the GeofencingClientProxy, together with a
 * TaskSource created for this operation.
 */
package location.internal;

import android.app.PendingIntent;

import api.ActionAttributeHandler;
import api.ApiClient;

import com.google.android.gms.location.GeofencingRequest;

import tasks.TaskSource;

public final class GeofencingAddOperation extends ActivityRecognitionOperation {
   public final GeofencingRequest geofencingRequest;
   public final PendingIntent pendingIntent;

   public GeofencingAddOperation(ApiClient client, GeofencingRequest request, PendingIntent intent) {
      super(client, 2);
      this.geofencingRequest = request;
      this.pendingIntent = intent;
   }

   @Override
   public final void doExecute(ActionAttributeHandler handler) {
      GeofencingClientProxy proxy = (GeofencingClientProxy)handler;
      TaskSource source = GeofencingClientImpl.newTaskFromClient(this);
      proxy.addGeofences(this.geofencingRequest, this.pendingIntent, source);
   }
}
