package unnamed;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.yanzhenjie.album.AlbumLoader;

/**
 * The image loader of the Album picker: shows a picture file in a view.
 */
public final class DeletionJobLogger implements AlbumLoader {
    @Override
    public final void load(ImageView imageView, String url) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(url));
    }
}
