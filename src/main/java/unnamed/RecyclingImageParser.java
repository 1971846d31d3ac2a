/*
 * Reads image type, orientation and pixels from one source stream, resetting it before each
 * operation so every read starts from the same position. The stream is held inside an
 * ImageLoaderCallback built from the source and pool, and the parser list and pool are handed to
 * each image helper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.util.ArrayList;

public final class RecyclingImageParser implements ImageDataReader {

    public final ImageLoaderCallback reader;

    public final uh1 data;

    public final ArrayList parsers;

    public RecyclingImageParser(LimitedInputStream source, ArrayList parserList, uh1 pool) {
        Sentinel.requireNonNullWithMessage(pool, "Argument must not be null");
        this.data = pool;
        this.parsers = parserList;
        this.reader = new ImageLoaderCallback(source, pool);
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        com.bumptech.glide.load.resource.bitmap.a stream = (com.bumptech.glide.load.resource.bitmap.a) this.reader.target;
        stream.reset();
        return AppUtils3.decodeStream(stream, options, this);
    }

    @Override
    public final boolean hasMoreData() throws IOException {
        com.bumptech.glide.load.resource.bitmap.a stream = (com.bumptech.glide.load.resource.bitmap.a) this.reader.target;
        stream.reset();
        uh1 pool = this.data;
        // Marks with a read limit of 5,242,880 bytes (5 MiB), so reset can return here after a
        // parser has read up to that much.
        stream.mark(5242880);
        ArrayList parserList = this.parsers;
        int size = parserList.size();
        // Tries each parser in order and returns true at the first whose b returns true; finally
        // resets the stream after every attempt, even one that throws, and an empty list gives
        // false.
        for (int i = 0; i < size; i = i + 1) {
            try {
                boolean matched = ((s51) parserList.get(i)).b(stream, pool);
                if (matched) {
                    return true;
                }
                continue;
            } finally {
                stream.reset();
            }
        }

        return false;
    }

    @Override
    public final void close() {
        com.bumptech.glide.load.resource.bitmap.a stream = (com.bumptech.glide.load.resource.bitmap.a) this.reader.target;
        // The stream's fields are changed while holding the stream's own lock.
        synchronized (stream) {
            stream.c = stream.a.length;
        }
    }

    @Override
    public final int readInt() throws IOException {
        com.bumptech.glide.load.resource.bitmap.a stream = (com.bumptech.glide.load.resource.bitmap.a) this.reader.target;
        stream.reset();
        uh1 pool = this.data;
        return ImageUtils.getOrientation(this.parsers, stream, pool);
    }

    @Override
    public final ImageHeaderParser$ImageType readImageType() throws IOException {
        com.bumptech.glide.load.resource.bitmap.a a = (com.bumptech.glide.load.resource.bitmap.a) this.reader.target;
        a.reset();
        uh1 pool = this.data;
        return ImageUtils.getImageType(this.parsers, a, pool);
    }
}
