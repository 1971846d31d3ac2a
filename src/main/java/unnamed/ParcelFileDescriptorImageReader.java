/*
 * Reads image data from a ParcelFileDescriptor for decoding. The rewinder resets the descriptor
 * before each use, so every read starts at the beginning of the file. Header queries try each
 * parser in order over a fresh buffered stream backed by the pool and return the first definite
 * answer. Bitmap decoding goes straight to BitmapFactory, except on API level 34 when hardware
 * output is requested and allowed; then it decodes as ARGB_8888 and returns a copy.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class ParcelFileDescriptorImageReader
        implements ImageDataReader {
    /**
     * Pool shared by every buffered stream and parser; the constructor rejects null.
     */
    public final LinkHeader byteArrayPool;
    /**
     * Parsers are tried in list order; with an empty list every query returns its not-found value.
     */
    public final ArrayList parsers;
    public final ParcelFileDescriptorRewinder rewinder;

    public ParcelFileDescriptorImageReader(ParcelFileDescriptor parcelfiledescriptor,
                                           ArrayList arraylist, LinkHeader linkheader) {
        Sentinel.requireNonNullWithMessage(linkheader, "Argument must not be null");
        byteArrayPool = linkheader;
        parsers = arraylist;
        // Wraps the descriptor so each read can start again from offset zero.
        rewinder = new ParcelFileDescriptorRewinder(parcelfiledescriptor);
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        // Rewinds first, so earlier header probes that moved the file position do not spoil the
        // decode.
        FileDescriptor filedescriptor = rewinder.rewindAndGet().getFileDescriptor();
        // The special path applies only at API level 34; every other level decodes directly.
        if (Build.VERSION.SDK_INT == 34) {
            boolean flag = false;
            if (options.inPreferredConfig == Bitmap.Config.HARDWARE)
                flag = ((Boolean) DropboxUtils.hardwareBitmapsSupported.get()).booleanValue();
            // Needs both device support for hardware bitmaps and a positive canUseHardware check
            // for this reader; otherwise it falls through to the direct decode.
            if (flag && IdGenerator.canUseHardware(this)) {
                if (options.inPreferredConfig == Bitmap.Config.HARDWARE)
                    flag = true;
                else
                    flag = false;
                // Asserts the caller asked for HARDWARE before that config is swapped out below.
                Sentinel.checkArgument(flag, "");
                // Decode as ARGB_8888, copy the result, then restore the requested config.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeFileDescriptor(
                            filedescriptor, null, options);
                    if (bitmap == null)
                        return null;
                    // The copy is returned and the decoded original is recycled in the finally
                    // block.
                    return IdGenerator.copyAsSoftware(bitmap);
                } finally {
                    if (bitmap != null)
                        bitmap.recycle();
                    // Restores HARDWARE even when decoding throws, leaving the caller's options as
                    // they were passed in.
                    options.inPreferredConfig = Bitmap.Config.HARDWARE;
                }
            }
        }
        // Direct decode with the caller's options unchanged.
        return BitmapFactory.decodeFileDescriptor(filedescriptor, null, options);
    }

    @Override
    public final boolean hasMoreData()
            throws IOException {
        ParcelFileDescriptorRewinder rewinder = this.rewinder;
        LinkHeader byteArrayPool = this.byteArrayPool;
        ArrayList parsers = this.parsers;
        int size = parsers.size();
        // Returns true as soon as any parser reports more data; each parser gets its own stream
        // opened at offset zero.
        for (int i = 0; i < size; i++) {
            ImageDataParser parser = (ImageDataParser) parsers.get(i);
            RecyclableBufferedInputStream stream = null;
            boolean result;
            try {
                stream = new RecyclableBufferedInputStream(
                        new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                result = parser.hasMoreData(stream, byteArrayPool);
            } finally {
                // Hands the stream's buffer back to the pool before the next parser allocates one.
                if (stream != null)
                    stream.release();
                // Rewinds after every attempt, even when the parser throws, so the next parser and
                // later calls start at the beginning.
                rewinder.rewindAndGet();
            }
            if (result)
                return true;
        }
        return false;
    }

    @Override
    public final void close() {
    }

    @Override
    public final int readInt()
            throws IOException {
        ParcelFileDescriptorRewinder rewinder = this.rewinder;
        LinkHeader byteArrayPool = this.byteArrayPool;
        ArrayList parsers = this.parsers;
        int size = parsers.size();
        // Same per-parser stream and rewind cycle as hasMoreData, but it keeps the first result
        // other than -1.
        for (int i = 0; i < size; i++) {
            ImageDataParser parser = (ImageDataParser) parsers.get(i);
            RecyclableBufferedInputStream stream = null;
            int result;
            try {
                stream = new RecyclableBufferedInputStream(
                        new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                result = parser.readInt(stream, byteArrayPool);
            } finally {
                if (stream != null)
                    stream.release();
                rewinder.rewindAndGet();
            }
            // -1 means this parser could not tell; parsers returning -1 and then 90 give 90, and
            // all -1 gives -1.
            if (result != -1)
                return result;
        }
        return -1;
    }

    @Override
    public final ImageHeaderParser.ImageType readImageType()
            throws IOException {
        ParcelFileDescriptorRewinder rewinder = this.rewinder;
        LinkHeader byteArrayPool = this.byteArrayPool;
        ArrayList parsers = this.parsers;
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageDataParser parser = (ImageDataParser) parsers.get(i);
            RecyclableBufferedInputStream stream = null;
            ImageHeaderParser.ImageType type;
            try {
                stream = new RecyclableBufferedInputStream(
                        new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                type = parser.readImageType(stream);
            } finally {
                if (stream != null)
                    stream.release();
                rewinder.rewindAndGet();
            }
            // UNKNOWN moves on to the next parser; if every parser answers UNKNOWN, UNKNOWN is
            // returned.
            if (type != ImageHeaderParser.ImageType.UNKNOWN)
                return type;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
