/*
 * Fetches the photo editor's current bitmap on a background thread and installs it as the editor
 * view's image. onPreExecute hides the GL surface and shows loading, and doInBackground waits
 * until the bitmap arrives. onPostExecute then sets the image, clears the stickers, restores the
 * surface and hides loading.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;

public final class ImageEditorBitmapTask extends AsyncTask {
    public final ImageEditorActivity activity;

    public ImageEditorBitmapTask(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        ImageEditorActivity piceditor = this.activity;
        piceditor.photoEditorView.getGLSurfaceView().setAlpha(0f);
        piceditor.showLoading(true);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // One-element array handed to LambdaDelegate; the loops below poll its slot until it
        // becomes non-null.
        Bitmap[] bitmapArr = new Bitmap[1];
        // A fresh array holds null, so this is true and the request is always sent at least once.
        boolean waiting = bitmapArr[0] == null;
        // Requests the bitmap and waits until the callback has delivered it, retrying on failure.
        while (waiting) {
            try {
                this.activity.photoEditor.requestBitmap(new LambdaDelegate(bitmapArr));
            } catch (Exception e) {
                // A failed request is retried at once, with no delay between attempts.
                continue;
            }
            while (waiting) {
                try {
                    if (bitmapArr[0] != null) {
                        waiting = false;
                        continue;
                    }
                    try {
                        // Polls every 100 ms. An interrupt is only logged, and polling goes on.
                        Thread.sleep(100L);
                        continue;
                    } catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                        continue;
                    }
                } catch (Exception exception) {
                    // Breaking here leaves waiting true, so the outer loop sends a new bitmap
                    // request.
                    break;
                }
            }
        }
        return bitmapArr[0];
    }

    @Override
    public final void onPostExecute(Object obj) {
        Bitmap result = (Bitmap) obj;
        ImageEditorActivity piceditor = this.activity;
        piceditor.photoEditorView.setImageSource(result);
        piceditor.photoEditorView.getStickers().clear();
        piceditor.photoEditorView.getGLSurfaceView().setAlpha(1f);
        piceditor.showLoading(false);
        piceditor.onImageChanged();
    }
}
