/*
 * Flattens a collage off the main thread: draws the second bitmap over the first onto a new
 * ARGB_8888 bitmap the size of the first, saves it as a JPEG in the activity's external cache and
 * returns its path. onPreExecute shows progress; onPostExecute hides it, hands the path back as
 * the activity result and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sandstorm.diary.piceditor.activities.CollageActivity;

import java.io.File;
import java.io.IOException;

public final class CollageSaveTask extends AsyncTask {
    @NonNull
    public final CollageActivity activity;

    @Override
    @Nullable
    public final Object doInBackground(Object[] params) {
        Bitmap[] bitmaps = (Bitmap[]) params;

        Bitmap image = bitmaps[0];
        Bitmap blended = bitmaps[1];
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        // Both draws use the same destination rectangle, so a second bitmap of another size is
        // stretched to fit.
        canvas.drawBitmap(image, null, new RectF(0, 0, image.getWidth(), image.getHeight()), null);
        canvas.drawBitmap(blended, null, new RectF(0, 0, image.getWidth(), image.getHeight()), null);

        image.recycle();
        blended.recycle();

        String path = activity.getExternalCacheDir() + "/" + "collage" + ".jpg";
        try {
            File file = ImportUtils.saveJpeg(result, path, true);

            result.recycle();

            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            result.recycle();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object value) {
        String file = (String) value;

        activity.showProgress(false);

        Intent intent = new Intent();

        intent.putExtra("path", file);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null path, from a failed save, gives RESULT_CANCELED; the path extra is still put, as
        // null.
        activity.setResult(file != null ? CollageActivity.RESULT_OK : CollageActivity.RESULT_CANCELED, intent);
        activity.finish();
    }

    @Override
    public final void onPreExecute() {
        activity.showProgress(true);
    }

    public CollageSaveTask(@NonNull CollageActivity activity) {
        this.activity = activity;
    }
}
