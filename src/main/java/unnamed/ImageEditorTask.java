/*
 * Captures the editor's current image off the UI thread and installs it as the new source.
 * onPreExecute shows a loading indicator. doInBackground queues a capture on the GL surface view
 * and polls a one-element array, which the queued callback fills through BitmapHolder.
 * onPostExecute sets that bitmap, resets the filter effect and hides the loading indicator.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;
import com.sandstorm.diary.piceditor.photoeditor.PhotoEditorView;

public final class ImageEditorTask extends AsyncTask<Void, Void, Bitmap> {
    public final ImageEditorActivity activity;

    public ImageEditorTask(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    @Override // android.os.AsyncTask
    public final Bitmap doInBackground(Void[] voidArr) {
        // The one-element array lets the callback running on the surface thread hand the bitmap
        // back to this background thread.
        Bitmap[] bitmapArr = {null};
        PhotoEditorView photoEditorView = this.activity.photoEditorView;
        BitmapHolder bitmapHolder = new BitmapHolder(bitmapArr);
        // Visibility 0 is View.VISIBLE; the capture is only queued while the surface is shown.
        if (photoEditorView.surfaceView.getVisibility() == 0) {
            GestureSurfaceView gestureSurfaceView = photoEditorView.surfaceView;
            ListenerAdapter listenerAdapter = new ListenerAdapter(bitmapHolder);
            gestureSurfaceView.getClass();
            gestureSurfaceView.queueEvent(new SurfaceEventRunnable(gestureSurfaceView, listenerAdapter));
        }
        // Poll until the surface callback has delivered the bitmap
        while (true) {
            Bitmap bitmap = bitmapArr[0];
            if (bitmap != null) {
                return bitmap;
            }
            try {
                // Checks every 100 ms; an interrupt is only printed and polling goes on.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        ImageEditorActivity imageEditorActivity = this.activity;
        imageEditorActivity.photoEditorView.setImageSource(bitmap2);
        imageEditorActivity.photoEditorView.setFilterEffect("");
        imageEditorActivity.showLoading(false);
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        this.activity.showLoading(true);
    }
}
