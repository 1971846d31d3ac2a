/*
 * Gathers unrelated static helpers: JSON token classification and naming, a native blur filter for
 * bitmaps, KClass lookup through serial descriptors, image orientation and type detection over a
 * list of header parsers, and the bounding box of a point array. The detection helpers share one
 * pattern. They offer the same input to each parser in turn, rewind it after each try, and return
 * the first known answer.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.reflect.KClass;

import org.wysaid.nativePort.CGEImageHandler;

public abstract class ImageUtils {
    /**
     * Characters below '~' index the token table; '~' and any higher character get class 0.
     */
    public static final byte charClass(char ch) {
        return ch < '~' ? JsonCharTable.tokens[ch] : 0;
    }

    /**
     * Blurs the bitmap with a native image handler. Session begin and end bracket the native work,
     * and the handler is released even if processing throws.
     */
    public static Bitmap blurBitmap(Bitmap bitmap) {
        ProcessingSession utils = ProcessingSession.getInstance();
        utils.begin();

        CGEImageHandler imageHandler = null;
        try {
        imageHandler = new CGEImageHandler();
        imageHandler.a(bitmap);

        // Builds the config "@blur lerp 0.5"; the value is passed to MessageFormat as a string, so
        // no locale number formatting applies.
        String format = MessageFormat.format("@blur lerp {0}", 0.5f + "");
        imageHandler.nativeSetFilterWithConfig(imageHandler.a, format, true, true);
        long handle = imageHandler.a;

        imageHandler.nativeProcessingFilters(handle);

        // The result is read only after the filters have run on the native handle.
        Bitmap result = imageHandler.nativeGetResultBitmap(handle);

        return result;
        } finally {
            if (imageHandler != null) {
                imageHandler.nativeRelease(imageHandler.a);
            }
            utils.end();
        }
    }

    /**
     * Unwraps nullable descriptors recursively until a KClass descriptor is found; any other
     * descriptor gives null.
     */
    public static final KClass getKClass(SerialDescriptor serialDescriptor) {
        if (serialDescriptor instanceof KClassDescriptor) {
            return ((KClassDescriptor) serialDescriptor).kClass;
        } else {
            return serialDescriptor instanceof NullableDescriptor ? getKClass(
                    ((NullableDescriptor) serialDescriptor).original) : null;
        }
    }

    /**
     * Returns the first orientation other than -1 that a parser reports. It returns -1 for a null
     * stream, an empty parser list, or when every parser returns -1.
     */
    public static int getOrientation(ArrayList list, InputStream is,
                                     ArrayPool arrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // Wraps a stream that lacks mark support so that each parser can rewind it.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(
                    is,
                    arrayPool);
        }
        // Read limit of 5242880 bytes (5 MiB); a parser that reads past it can make reset fail.
        is.mark(5242880);

        for (int i = 0; i < list.size(); i++) {
            int orientation = -1;

            ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
            try {
                orientation = parser.getOrientation(is, arrayPool);
            } finally {
                // Reset in finally, so the next parser, or the caller, starts from the mark even
                // if a parser throws.
                is.reset();
            }

            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    /**
     * Same scheme as getOrientation, but it stops at the first type other than UNKNOWN.
     */
    public static ImageHeaderParser$ImageType getImageType(ArrayList types, InputStream is,
                                         ArrayPool arrayPool2) throws IOException {
        if (is == null) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is,
                    arrayPool2);
        }

        is.mark(5242880);
        for (int i = 0; i < types.size(); ++i) {
            ImageHeaderParser$ImageType type = ImageHeaderParser$ImageType.UNKNOWN;

            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) types.get(i);
            try {
                type = imageHeaderParser.getType(is);
            } finally {
                is.reset();
            }

            if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    public static ImageHeaderParser$ImageType getImageTypeFromBuffer(ArrayList types,
                                                   ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
        for (int i = 0; i < types.size(); ++i) {
            ImageHeaderParser$ImageType type = ImageHeaderParser$ImageType.UNKNOWN;

            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) types.get(i);
            try {
                type = imageHeaderParser.getType(buffer);
            } finally {
                AtomicReference byteArray = StreamUtils.bufferRef;
                // Rewinds the buffer to position 0 after each parser, so the next one reads from
                // the start.
                Buffer buffer2 = ((Buffer) buffer).position(0);
            }
            if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    /**
     * Maps token class codes to readable names: 5 gives the colon, 127 gives invalid token, and a
     * code with no case, such as 0, gives valid token.
     */
    public static final String describeToken(byte b) {
        if (b == 1) {
            return "quotation mark '\"'";
        }
        if (b == 2) {
            return "string escape sequence '\\'";
        }
        if (b == 5) {
            return "colon ':'";
        }
        if (b == 4) {
            return "comma ','";
        }
        if (b == 8) {
            return "start of the array '['";
        }
        if (b == 6) {
            return "start of the object '{'";
        }
        if (b == 9) {
            return "end of the array ']'";
        }
        if (b == 7) {
            return "end of the object '}'";
        }
        if (b == 10) {
            return "end of the input";
        }
        return b == 127 ? "invalid token" : "valid token";
    }

    public static RectF boundsOfPoints(float[] points) {
        // Starts inverted at the infinities, so the first point sets every side.
        RectF orig = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Reads x at i-1 and y at i, so an odd-length array drops its last value.
        for (int i = 1; i < points.length; i += 2) {
            // Rounds to one decimal: 3.14 becomes 31.4, rounds to 31, then becomes 3.1.
            float currX = Math.round(points[i - 1] * 10.0f) / 10.0f;
            float currY = Math.round(points[i] * 10.0f) / 10.0f;
            orig.left = currX < orig.left ? currX : orig.left;
            orig.top = currY < orig.top ? currY : orig.top;
            orig.right = currX > orig.right ? currX : orig.right;
            orig.bottom = currY > orig.bottom ? currY : orig.bottom;
        }

        // sort swaps sides so that left <= right and top <= bottom; with no points the infinities
        // swap, giving left -inf and right +inf.
        orig.sort();
        return orig;
    }
}
