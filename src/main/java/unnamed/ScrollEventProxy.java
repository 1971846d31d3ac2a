/*
 * Binder proxy that forwards engagement signal callbacks to another process. Each method writes
 * the interface token, one int argument and an optional Bundle into a parcel. It then sends the
 * parcel to the remote binder as a one-way transaction, so the call returns without waiting for a
 * reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ScrollEventProxy implements EngagementSignalsCallback {
   /**
    * Must be set before any call; asBinder returns it as is.
    */
   public IBinder remote;

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   @Override
   public final void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) throws RemoteException {
      Parcel data = Parcel.obtain();

      try {
         data.writeInterfaceToken(EngagementSignalsCallback.DESCRIPTOR);
         data.writeInt(scrollPercentage);
         // A 1 flag followed by the bundle, or a lone 0, lets the receiver tell a null bundle from
         // a present one.
         if (extras != null) {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
         } else {
            data.writeInt(0);
         }

         // Code 3 identifies this method; flag 1 is FLAG_ONEWAY, which is why no reply parcel is
         // passed.
         this.remote.transact(3, data, null, 1);
      } finally {
         // Recycled in finally, so the pooled parcel goes back even if transact throws.
         data.recycle();
      }

   }

   @Override
   public final void onSessionEnded(boolean didUserInteract, Bundle extras) throws RemoteException {
      Parcel _data = Parcel.obtain();

      try {
         _data.writeInterfaceToken(EngagementSignalsCallback.DESCRIPTOR);
         // The boolean travels as an int of 1 or 0.
         _data.writeInt(didUserInteract ? 1 : 0);
         if (extras != null) {
            _data.writeInt(1);
            extras.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         // Code 4 identifies the session-ended call, also sent one-way.
         this.remote.transact(4, _data, null, 1);
      } finally {
         _data.recycle();
      }

   }

   @Override
   public final void onVerticalScrollEvent(boolean isDirectionUp, Bundle extras) throws RemoteException {
      Parcel _data = Parcel.obtain();

      try {
         _data.writeInterfaceToken(EngagementSignalsCallback.DESCRIPTOR);
         _data.writeInt(isDirectionUp ? 1 : 0);
         if (extras != null) {
            _data.writeInt(1);
            extras.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         // Code 2 identifies the vertical scroll call.
         this.remote.transact(2, _data, null, 1);
      } finally {
         _data.recycle();
      }

   }
}
