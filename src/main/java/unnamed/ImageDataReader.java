/*
 * Abstracts a source of image bytes that can be probed for its image type, read as integers,
 * decoded to a bitmap and closed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageDataReader {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    boolean hasMoreData() throws IOException;

    int readInt() throws IOException;

    ImageHeaderParser.ImageType readImageType() throws IOException;

    void close();
}
