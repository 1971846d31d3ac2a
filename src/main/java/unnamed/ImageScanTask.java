/*
 * Scans one folder for image files off the UI thread and merges them into the picker activity's
 * list. doInBackground collects ImageItems into a private list. Afterwards, onPostExecute runs on
 * the UI thread, appends those items, sorts the whole list by file name and refreshes the adapter.
 * The activity's list is touched only in onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import com.sandstorm.diary.piceditor.features.collage.photopicker.activity.PickImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageScanTask extends AsyncTask<Void, Void, String> {

    public final String folderPath;
    public final PickImageActivity activity;
    private final List<ImageItem> foundItems = new ArrayList<ImageItem>();

    public ImageScanTask(PickImageActivity activity, String folderPath) {
        this.activity = activity;
        this.folderPath = folderPath;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final String doInBackground(Void... arg0) {

        final File folder = new File(folderPath);

        final File[] files = folder.listFiles();
        // A path that is not a directory, or whose listing returns null, yields no items and still
        // returns an empty string.
        if (folder.isDirectory() && files != null) {

            for (final File file : files) {

                if (!file.exists()) {
                    continue;
                }

                boolean flgDirectory = false;
                // Non-image files and directories are both skipped.
                if (!PickImageActivity.isImageFile(file) || file.isDirectory()) {
                    flgDirectory = true;
                }

                if (!flgDirectory) {

                    // The absolute path fills both the second and the third ImageItem argument.
                    final ImageItem item = new ImageItem(file.getName(), file.getAbsolutePath(), file.getAbsolutePath());
                    foundItems.add(item);
                    // Each found image triggers a progress update, but onProgressUpdate does
                    // nothing with it.
                    publishProgress();
                }

            }
        }

        return "";
    }

    @Override
    public final void onProgressUpdate(Void... values) {
    }

    @Override
    public final void onPostExecute(String file_url) {
        activity.imageItems.addAll(foundItems);

        try { // sort image data
            // Sorting covers items from earlier scans as well. Any exception here is swallowed,
            // and the adapter is notified either way.
            Collections.sort(activity.imageItems, new FileNameComparator());
        } catch (Exception e) {
        }

        activity.adapter.notifyDataSetChanged();
    }
}
