/*
 * Runs one of two background jobs, chosen by type. With type 0 the target is an InstaDialog: the
 * task shows loading and runs the first bitmap through a CGEImageHandler inside a FilterSession.
 * It recycles the input, gives the result to the dialog's ImageEditorActivity listener and
 * dismisses the dialog. Any other type treats the target as a PickImageActivity: the task queries
 * MediaStore for image paths, records each distinct parent folder as an AlbumItem, and then
 * attaches the album adapter to the list.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;
import com.sandstorm.diary.piceditor.features.collage.photopicker.activity.PickImageActivity;
import com.sandstorm.diary.piceditor.features.insta.InstaDialog;
import com.sandstorm.diary.piceditor.tools.ToolType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.wysaid.nativePort.CGEImageHandler;

@SuppressWarnings("deprecation")
public final class MediaTask extends AsyncTask {
    /**
     * 0 selects the filter job; every other value selects the album scan. The target's class must
     * match the job, or the casts throw ClassCastException.
     */
    public final int type;
    public final Object target;

    public MediaTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPreExecute() {
        // Only the filter job has work to do before the background step.
        switch (type) {
            case 0: {
                ((InstaDialog) target).showLoading(true);
                return;
            }
            default:
                return;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public Object doInBackground(Object[] params) {
        switch (type) {
            case 0: {
                Bitmap[] bitmaps = (Bitmap[]) params;
                Bitmap bitmap = bitmaps[0];
                FilterSession session = FilterSession.getInstance();
                // The native handler calls run between begin and end on the shared FilterSession
                // instance.
                session.begin();
                CGEImageHandler handler = new CGEImageHandler();
                handler.a(bitmap);
                handler.nativeSetFilterWithConfig(handler.a, "", true, true);
                long address = handler.a;
                handler.nativeProcessingFilters(address);
                Bitmap bitmap2 = handler.nativeGetResultBitmap(address);
                session.end();
                // The input bitmap is recycled and its slot in the caller's array is nulled, so
                // the caller must not use that bitmap afterwards.
                bitmaps[0].recycle();
                bitmaps[0] = null;
                return bitmap2;
            }
            default: {
                PickImageActivity activity = (PickImageActivity) target;

                ContentResolver contentResolver = activity.getContentResolver();
                ArrayList arrayList = activity.albums;
                ArrayList arrayList2 = activity.folderPaths;
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Both columns are requested, but only _data is read below.
                String[] strArr = {"_data", "bucket_display_name"};
                Cursor query = contentResolver.query(uri, strArr, null, null, null);
                // A null cursor skips the scan, leaving the activity's albums and folderPaths
                // lists unchanged.
                if (query != null) {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                    // Adds one entry per folder that holds a matching image.
                    while (query.moveToNext()) {
                        String string = query.getString(columnIndexOrThrow);
                        File file = new File(string);
                        // Paths that no longer exist on disk are skipped.
                        if (file.exists()) {
                            boolean s = PickImageActivity.isImageFile(file);
                            String parent = file.getParent();
                            // A folder is recorded once, by the first image file met in it. For
                            // example, /a/x.jpg then /a/y.jpg yields one AlbumItem for /a that
                            // carries /a/x.jpg.
                            if (!arrayList2.isEmpty() && arrayList2.contains(parent)) {
                                continue;
                            } else if (!s) {
                                continue;
                            }
                            arrayList2.add(file.getParent());
                            // AlbumItem gets the folder name, the image path and the folder path,
                            // in that order.
                            arrayList.add(new AlbumItem(file.getParentFile().getName(), string, file.getParent()));
                        }
                    }
                    // Uses AlbumItem's natural ordering, so AlbumItem must be Comparable or sort
                    // throws ClassCastException.
                    Collections.sort(arrayList);
                    query.close();
                }
                return "";
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPostExecute(Object obj) {
        switch (type) {
            case 0: {
                Bitmap bitmap = (Bitmap) obj;
                InstaDialog dialog = (InstaDialog) target;
                dialog.showLoading(false);
                // The filtered bitmap replaces the editor image, and the current tool is reset to
                // NONE before onImageChanged runs.
                ImageEditorActivity imageeditor = (ImageEditorActivity) dialog.listener;
                imageeditor.photoEditorView.setImageSource(bitmap);
                imageeditor.currentTool = ToolType.NONE;
                imageeditor.onImageChanged();
                dialog.dismiss();
                return;
            }
            default: {
                String s = (String) obj;
                PickImageActivity activity = (PickImageActivity) target;
                // Runs on the UI thread after the scan has filled the activity's lists.
                activity.albumList.setAdapter(activity.albumAdapter);
                return;
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onProgressUpdate(Object[] values) {
        switch (type) {
            case 1: { // Void[]
                 values = (Void[]) values;
                return;
            }
            default:
                super.onProgressUpdate(values);
        }
    }
}
