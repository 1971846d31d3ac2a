/*
 * Parcelable creator for AspectRatio: it rebuilds each object through the AspectRatio(Parcel)
 * constructor and allocates AspectRatio arrays of the requested size when Android unparcels them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.yalantis.ucrop.model.AspectRatio;

public final class AspectRatioCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new AspectRatio(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AspectRatio[size];
   }
}
