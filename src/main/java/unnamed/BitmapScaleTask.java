/*
 * Loads a picture from a file path off the main thread for ImageEditorActivity. onPreExecute shows
 * the loading state, and doInBackground returns a reduced, upright bitmap or null. onPostExecute
 * then runs on the main thread and either hands the bitmap to the editor view and calls
 * onImageLoaded, or hides the loading state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;

import java.io.File;
import java.io.InputStream;

public final class BitmapScaleTask extends AsyncTask<String, Void, Bitmap> {

    public final ImageEditorActivity activity;

    public BitmapScaleTask(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        ImageEditorActivity imageEditorActivity = this.activity;
        if (bitmap2 == null) {
            imageEditorActivity.showLoading(false);
            return;
        }
        imageEditorActivity.photoEditorView.setImageSource(bitmap2);
        imageEditorActivity.onImageLoaded();
    }

    @Override
    public final void onPreExecute() {
        this.activity.showLoading(true);
    }

    // Loads the image, scales it down to at most 1280 px per side and applies its EXIF rotation.
    @Override
    public final Bitmap doInBackground(String... paths) {
        Context context = this.activity;
        try {
            Uri uri = Uri.fromFile(new File(paths[0]));
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            // The larger ratio wins so both sides fit, e.g. 4000 by 3000 gives 3.125 and a 1280 by
            // 960 result, while 800 by 600 gives 0.625, below 1, so the bitmap keeps its size.
            float scale = Math.max(width / 1280.0F, height / 1280.0F);
            if (scale > 1.0F) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / scale), (int) (height / scale), false);
            }
            Bitmap rotated;
            // A second stream on the same uri reads the EXIF orientation, with 1 used when the tag
            // is absent, and the try block closes it.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                rotated = BitmapUtils.rotateByExifOrientation(bitmap,
                        new ExifInterface(in).getAttributeInt("Orientation", 1));
            }
            // Only a distinct rotated copy frees the source; if the rotation returned the same
            // object, recycling it would hand back an unusable bitmap.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure onPostExecute receives null, hides the loading state and sets no image.
            return null;
        }
    }
}
