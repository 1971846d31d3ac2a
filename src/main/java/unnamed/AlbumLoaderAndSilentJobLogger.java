package unnamed;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.birbit.android.jobqueue.log.CustomLogger;
import com.yanzhenjie.album.AlbumLoader;

/**
 * Serves two libraries: the image loader of the Album picker (shows a picture file in a view) and
 * the job queue's logger (writes nothing).
 */
public final class AlbumLoaderAndSilentJobLogger implements AlbumLoader, CustomLogger {
    @Override
    public final void load(ImageView imageView, String url) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(url));
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public void d(String text, Object... args) {
    }

    @Override
    public void e(Throwable t, String text, Object... args) {
    }

    @Override
    public void e(String text, Object... args) {
    }

    @Override
    public void v(String text, Object... args) {
    }
}
