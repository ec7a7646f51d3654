/*
 * Implements the geofencing API by wrapping each call in an operation and handing it to
 * ApiClient.execute, whose pending response is returned. Removal picks its operation type by
 * argument: 0 for a PendingIntent, 1 for an id list.
 */
package location.internal;

import android.app.PendingIntent;

import api.ApiClient;
import api.PendingResponse;

import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.GeofencingRequest;

import common.AdditionalPetType;

import java.util.List;

import tasks.TaskSource;

public final class GeofencingClientImpl implements GeofencingApi {
   @Override
   public final PendingResponse addGeofences(ApiClient client, GeofencingRequest request, PendingIntent intent) {
      return client.execute(new GeofencingAddOperation(client, request, intent));
   }

   @Override
   public final PendingResponse removeGeofences(ApiClient client, PendingIntent intent) {
      return client.execute(new GeofenceRemoveOperation(client, intent, 0));
   }

   @Override
   public final PendingResponse addGeofences(ApiClient client, List geofences, PendingIntent intent) {
      // The list overload builds its own request with initial trigger 5, then takes the same path
      // as the request overload.
      GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
      builder.addGeofences(geofences);
      builder.setInitialTrigger(5);
      GeofencingRequest request = builder.build();
      return client.execute(new GeofencingAddOperation(client, request, intent));
   }

   @Override
   public final PendingResponse removeGeofences(ApiClient client, List ids) {
      return client.execute(new GeofenceRemoveOperation(client, ids, 1));
   }

   /**
    * Creates a TaskSource and registers on its task a completion callback, an EducationLevel of
    * kind 1 built from the holder.
    */
   public static TaskSource newTaskFromClient(AdditionalPetType holder) {
      TaskSource source = new TaskSource();
      EducationLevel listener = new EducationLevel(holder, 1);
      source.task.addCompletionCallback(listener);
      return source;
   }
}
