/*
 * Base for client-side binder proxies. Each call starts with obtainParcel, which stamps the
 * interface descriptor, and then one of the transact methods sends it synchronously and checks the
 * reply for a remote exception. The data parcel is recycled in every outcome, so callers must not
 * touch it after a transact call.
 */
package location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class BinderProxy implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   public BinderProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   public final Parcel obtainParcel() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   /**
    * The reply is returned to the caller, who becomes responsible for recycling it; it is recycled
    * here only if the transaction or readException throws a runtime exception.
    */
   public final Parcel transactAndRead(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
         } catch (RuntimeException e) {
            reply.recycle();
            throw e;
         } finally {
            data.recycle();
         }

         return reply;
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   public final void transactAndRecycle(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   // Lets checked exceptions such as RemoteException pass without a throws clause.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
