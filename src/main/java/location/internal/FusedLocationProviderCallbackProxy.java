/*
 * Binder proxy for the fused location provider callback, fixing the descriptor written into each
 * parcel it obtains.
 */
package location.internal;

import android.os.IBinder;

public final class FusedLocationProviderCallbackProxy extends BinderProxy implements FusedLocationCallback {
   public FusedLocationProviderCallbackProxy(IBinder binder) {
      super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
   }
}
