/*
 * Connection client for the location manager service, used by activity recognition operations. The
 * base class drives the connection with the values returned here: start action, descriptor,
 * service bundle, minimum version and features. Once the service is bound, createServiceInterface
 * turns the binder into the proxy that operations fetch with getService.
 */
package location.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import client.ConnectionClientBase;
import client.ConnectionListener;

import com.google.android.gms.common.Feature;
import com.google.android.gms.location.zzo;

import common.ApiRequest;
import common.ConnectionFailureListener;

public final class LocationClient extends ConnectionClientBase {
   @Override
   public final int getMinApkVersion() {
      return 11717000;
   }

   @Override
   public final IInterface createServiceInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         // A binder in the same process returns its local object from queryLocalInterface;
         // otherwise, or if that object is not a GoogleLocationManagerProxy, a new proxy wraps the
         // remote binder.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
         GoogleLocationManagerProxy proxy;
         if (local instanceof GoogleLocationManagerProxy) {
            proxy = (GoogleLocationManagerProxy) local;
         } else {
            proxy = new GoogleLocationManagerProxy(binder);
         }

         return proxy;
      }
   }

   @Override
   public final Feature[] getApiFeatures() {
      return zzo.zzo;
   }

   @Override
   public final Bundle getServiceBundle() {
      Bundle bundle = new Bundle();
      bundle.putString("client_name", "activity_recognition");
      return bundle;
   }

   @Override
   public final String getServiceDescriptor() {
      // Must stay equal to the string queried in createServiceInterface, since both name the same
      // remote interface.
      return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
   }

   @Override
   public final String getStartServiceAction() {
      return "com.google.android.location.internal.GoogleLocationManagerService.START";
   }

   @Override
   public final boolean usesClientTelemetry() {
      return true;
   }

   public LocationClient(Context context, Looper looper, int id, ConnectionListener listener, ConnectionFailureListener failureListener, ApiRequest request) {
      super(context, looper, id, listener, failureListener, request);
   }
}
