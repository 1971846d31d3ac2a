/*
 * Builds a MediaStore image query when the loader is created. When the cursor arrives, it groups
 * the rows into per-bucket EntryList folders plus a leading all-images list and pushes them into
 * the picker fragment held by the shared picker state. activity and pickerState are public fields
 * that must be set before the loader manager calls back: onCreateLoader reads activity, and
 * onLoadFinished reads both.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.valtalio.Diaro.R;
import com.sandstorm.diary.piceditor.features.picker.fragment.PhotoPickerFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Callbacks for the {@link androidx.loader.app.LoaderManager} which gets
 * all of the image paths, and reference the bucket_id of the respective photo
 * to categorize the photos.
 */
public final class ImageBucketLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    public FragmentActivity activity;
    public ImagePickerState pickerState;

    @Override
    public Loader onCreateLoader(int id, Bundle arg1) {
        // arg1 must be non-null; a missing SHOW_GIF defaults to false, which drops GIFs from both
        // the selection and its arguments.
        boolean showGif = arg1.getBoolean("SHOW_GIF", false);
        CursorLoader cursorLoader = new ImageCursorLoader(activity);
        final String[] projections = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.SIZE };

        // Newest images come first, so the first path added to any list is its most recently added
        // image.
        String orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";

        // The number of =? placeholders matches selectionArgs: three without GIFs and four with
        // them, e.g. showGif true appends a fourth mime_type=? clause for image/gif.
        String selection = MediaStore.Images.ImageColumns.MIME_TYPE + "=? or "
                + MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=? "
                + (showGif ? ("or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?") : "");

        String[] selectionArgs = showGif ? new String[] { "image/jpeg", "image/png", "image/jpg", "image/gif" } :
                new String[] { "image/jpeg", "image/png", "image/jpg" };

        cursorLoader.setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        cursorLoader.setProjection(projections);
        cursorLoader.setSortOrder(orderBy);
        cursorLoader.setSelection(selection);
        cursorLoader.setSelectionArgs(selectionArgs);

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object object) {
        Cursor cursor = (Cursor) object;
        // A null cursor leaves the fragment untouched.
        if (cursor != null) {
            ArrayList<EntryList> photoFolders = new ArrayList<EntryList>();

            EntryList allImageEntr = new EntryList();
            allImageEntr.sortKey = activity.getString(R.string.all_image);
            allImageEntr.key = "ALL";

            // An empty cursor still yields a one-element list holding only the all-images entry,
            // with no label.
            if (cursor.moveToFirst()) {
                do {
                    int photoID = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    String folderID = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID));

                    String folderName = cursor
                            .getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));

                    String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                    long imageSize = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));

                    // Rows with a size below 1 are skipped before any folder or the all-images
                    // list sees them.
                    if (imageSize < 1) {
                        continue;
                    }

                    // if this folder is not available in the folders list, add
                    // a new one
                    EntryList dataWrapper = new EntryList();
                    // A probe EntryList is built for each row; two rows land in one folder only if
                    // their probes compare equal under EntryList's equals, which contains and
                    // indexOf rely on.
                    dataWrapper.key = folderID;
                    dataWrapper.sortKey = folderName;
                    if (!photoFolders.contains(dataWrapper)) {

                        // The first image seen in a bucket becomes its label, which is its newest
                        // image given the DATE_ADDED DESC order.
                        dataWrapper.label = imagePath;

                        dataWrapper.addPath(photoID, imagePath);

                        long imageData = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED));

                        photoFolders.add(dataWrapper);
                    } else {
                        // indexOf scans the list again, so a row in an existing folder costs two
                        // linear passes over the folders.
                        photoFolders.get(photoFolders.indexOf(dataWrapper)).addPath(photoID, imagePath);
                    }
                    allImageEntr.addPath(photoID, imagePath);
                } while (cursor.moveToNext());
            }

            /**
             * Set the main image path (thumbnail) to the first image in the
             * returned list from MediaStore.
             */
            if (allImageEntr.getPaths().size() > 0) {
                allImageEntr.label = (String) allImageEntr.getPaths().get(0);
            }
            // Folders are sorted by EntryList's natural ordering before the all-images entry is
            // inserted at index 0, so that entry stays first whatever the sort does.
            Collections.sort(photoFolders);
            photoFolders.add(0, allImageEntr);

            PhotoPickerFragment photoPickerFragment = (PhotoPickerFragment) pickerState.fragment;

            // The fragment's list field is cleared and refilled in place with the new folders
            // before notifyDataSetChanged is called on two of its fields.
            photoPickerFragment.d.clear();
            photoPickerFragment.d.addAll(photoFolders);
            photoPickerFragment.j.notifyDataSetChanged();
            photoPickerFragment.e.notifyDataSetChanged();
            photoPickerFragment.d();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
