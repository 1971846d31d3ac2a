/*
 * Serves the data URL held in path as an InputStream. loadData decodes the URL and hands the
 * stream to the callback, and cleanup later closes that stream.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a String url into an {@link java.io.InputStream}.
 */
public final class ByteArrayDataFetcher implements DataFetcher {
    public final String path;
    public ByteArrayInputStream stream;

    public ByteArrayDataFetcher(String url, DataUrlDecoder dataUrlDecoder) {
        this.path = url;
    }

    @Override
    public void loadData(Priority priority, FetcherCallback callback) {
        try {
            stream = DataUrlDecoder.imageStreamFromDataUrl(path);
            callback.onDataReady(stream);
        } catch (IllegalArgumentException e) {
            // Decoding errors surface as IllegalArgumentException and are reported through
            // onLoadFailed instead of being thrown, so stream stays unset.
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        try {
            // stream is still null if loadData never ran or decoding failed; the check keeps
            // cleanup from throwing NullPointerException.
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored.
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
