package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.sandstorm.diary.piceditor.features.collage.photopicker.activity.PickImageActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Sorts a copy of the activity's image list off the UI thread, then applies it and rebuilds the
 * grid on the UI thread.
 */
public final class SortImagesTask extends AsyncTask<String, Void, Void> {
   public final PickImageActivity activity;
   public final int sortMode;
   private ArrayList sortedImages;

   public SortImagesTask(PickImageActivity activity, int sortMode) {
      this.sortMode = sortMode;
      this.activity = activity;
   }

   @Override
   public final Void doInBackground(String... params) {
      ArrayList images = this.sortedImages;
      // Modes 0, 1 and 2 each pick a comparator, and any other value leaves the order unchanged.
      // Only mode 0 catches exceptions.
      if(this.sortMode == 0) {
         try {
            Collections.sort(images, new PrimaryImageComparator(0));
         } catch (Exception e) {
            // sorting failures leave the list in its current order
         }
      } else if(this.sortMode == 1) {
         Collections.sort(images, new SecondaryImageComparator());
      } else if(this.sortMode == 2) {
         Collections.sort(images, new TertiaryImageComparator());
      }

      return null;
   }

   @Override
   public final void onPostExecute(Void result) {
      super.onPostExecute(result);
      PickImageActivity activity = this.activity;
      this.activity.images.clear();
      this.activity.images.addAll(this.sortedImages);
      // Runs on the UI thread after sorting finishes, so the new adapter sees the sorted list.
      ImageGridAdapter adapter = new ImageGridAdapter(activity, this.activity.images);
      activity.adapter = adapter;
      adapter.listener = this.activity;
      this.activity.imagesView.setAdapter(adapter);
      // hide and show again so the list is redrawn with the new adapter
      this.activity.imagesView.setVisibility(View.GONE);
      this.activity.imagesView.setVisibility(View.VISIBLE);
   }

   @Override
   public final void onPreExecute() {
      super.onPreExecute();
      this.sortedImages = new ArrayList(this.activity.images);
   }
}
