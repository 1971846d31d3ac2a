/*
 * Sorts the activity's imageList in place with ImageComparator on AsyncTask's worker thread. When
 * that finishes, it calls the activity's onImagesSorted back on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.sandstorm.diary.piceditor.features.collage.photopicker.activity.PickImageActivity;

import java.util.Collections;

public final class ImageSortTask extends AsyncTask {
    public final PickImageActivity activity;

    public ImageSortTask(PickImageActivity pickImageActivity) {
        this.activity = pickImageActivity;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Collections.sort(this.activity.imageList, new ImageComparator());
        return null;
    }

    @Override
    public final void onPostExecute(Object unused) {
        super.onPostExecute((Void) unused);
        // onImagesSorted runs only after doInBackground returns, so it always sees the list
        // already sorted.
        this.activity.onImagesSorted();
    }
}
