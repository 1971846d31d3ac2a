/*
 * Rebuilds GalleryItem objects from a Parcel and allocates typed GalleryItem arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtalio.Diaro.gallery.GalleryItem;

public final class GalleryItemCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The three strings are read in the order they were written.
      return new GalleryItem(parcel.readString(), parcel.readString(), parcel.readString());
   }

   @Override
   public final Object[] newArray(int size) {
      return new GalleryItem[size];
   }
}
