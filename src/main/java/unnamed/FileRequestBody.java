/*
 * Serves a file as an outgoing request body, reporting the file's media type and length and
 * streaming its bytes into an okio sink when written.
 */
package unnamed;

import java.io.File;

import kotlin.io.CloseableKt;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class FileRequestBody extends OutgoingBody {
    public final BodyMediaType mediaType;
    public final File file;

    public FileRequestBody(BodyMediaType mediaType, File file) {
        this.mediaType = mediaType;
        this.file = file;
    }

    @Override
    public final long contentLength() {
        // Read from the file at every call, so it reflects the current size; File.length reports 0
        // for a file that does not exist.
        return this.file.length();
    }

    @Override
    public final BodyMediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) {
        // Opens the file as an okio Source and copies all of it into the sink; closeFinally closes
        // the source on both the success and the failure path, adding a close failure to the
        // original error as suppressed.
        try {
            Source source = Okio.source(this.file);
            try {
                bufferedSink.writeAll(source);
            } catch (Throwable e) {
                CloseableKt.closeFinally(source, e);
                throw e;
            }
            CloseableKt.closeFinally(source, null);
        } catch (Throwable e) {
            // Any failure, including a checked IOException from opening or writing, is rethrown as
            // the same object without wrapping, even though the method declares no exceptions.
            throw sneakyThrow(e);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
