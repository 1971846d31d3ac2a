/*
 * One class with two unrelated roles, chosen by the constructor. Built from a UCropActivity, it
 * receives image-load and transform events. A finished load fades a view in and refreshes the
 * options menu, a failed load reports the exception and closes the activity, and scale and rotate
 * updates are written to text labels. Built from an InputStream and a pool, it wraps the stream in
 * a marked RecyclableBufferedInputStream, which load rewinds and returns.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.yalantis.ucrop.UCropActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class ImageLoaderCallback implements ResourceLoader, ImageTransformListener {
    public final Object target;

    @Override
    public void onLoadComplete() {
        UCropActivity uCropActivity = (UCropActivity) this.target;
        uCropActivity.p.animate().alpha(1.0F).setDuration(300L).setInterpolator(new AccelerateInterpolator());
        uCropActivity.E.setClickable(false);
        uCropActivity.o = false;
        uCropActivity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onLoadFailure(Exception exc) {
        UCropActivity uCropActivity = (UCropActivity) this.target;
        uCropActivity.t(exc);
        uCropActivity.finish();
    }

    @Override
    public void onScale(float f) {
        Bitmap.CompressFormat format = UCropActivity.L;
        TextView countText = ((UCropActivity) this.target).D;
        if (countText != null) {
            // Scale 1.25 shows as "125%". The cast truncates, so 0.999 shows as "99%".
            countText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf((int) (f * 100.0f))));
        }
    }

    @Override
    public void onRotate(float f) {
        Bitmap.CompressFormat format = UCropActivity.L;
        TextView resetText = ((UCropActivity) this.target).C;
        if (resetText != null) {
            // One decimal place with a degree sign, so 12.34 shows as "12.3°" with the default
            // locale's decimal separator.
            resetText.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(f)));
        }
    }

    public ImageLoaderCallback(UCropActivity uCropActivity) {
        this.target = uCropActivity;
    }

    @Override
    public Object load() throws IOException {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.target;
        // Each load rewinds to the mark, so every caller gets the stream from its start.
        stream.reset();
        return stream;
    }

    @Override
    public void release() {
        ((RecyclableBufferedInputStream) this.target).release();
    }

    public ImageLoaderCallback(InputStream inputStream, ArrayBufferPool pool) {
        // The mark is set right after wrapping with a read limit of 5242880 bytes (5 MiB). After
        // more than that many bytes are read past the mark, the reset in load can no longer
        // rewind.
        this.target = new RecyclableBufferedInputStream(inputStream, pool);
        ((RecyclableBufferedInputStream) this.target).mark(5242880);
    }
}
