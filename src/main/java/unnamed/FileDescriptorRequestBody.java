/*
 * Request body that streams the contents of an open file descriptor. writeTo opens a
 * FileInputStream on the descriptor, copies all of it through an okio source into the sink's
 * buffer, and then closes the stream. The content type is whatever was given at construction.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import kotlin.io.CloseableKt;

import okio.BufferedSink;
import okio.Okio;

public final class FileDescriptorRequestBody extends OutgoingBody {
    public final ContentType contentType;
    public final FileDescriptor fileDescriptor;

    public FileDescriptorRequestBody(FileDescriptor fileDescriptor, ContentType contentType) {
        this.contentType = contentType;
        this.fileDescriptor = fileDescriptor;
    }

    @Override
    public final ContentType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) {
        try {
            bufferedSink.getClass();
            FileInputStream fileInputStream = new FileInputStream(this.fileDescriptor);
            try {
                // writeAll reads until the source is exhausted, so the whole remaining file
                // content lands in the buffer.
                bufferedSink.getBuffer().writeAll(Okio.source(fileInputStream));
            } catch (Throwable e) {
                // Closes the stream on failure with the original error passed along, then rethrows
                // that error.
                CloseableKt.closeFinally(fileInputStream, e);
                throw e;
            }
            // Closes the stream on the normal path.
            CloseableKt.closeFinally(fileInputStream, null);
        } catch (Throwable thrown) {
            // Lets IOExceptions escape a method that does not declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
