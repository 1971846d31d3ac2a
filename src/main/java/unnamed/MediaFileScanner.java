/*
 * Feeds batches of file paths to the Android media scanner, one batch per connection. On connect,
 * every path in the current batch is submitted with a MIME type guessed from its extension. Each
 * completed scan is counted, and when the count reaches the batch size the connection is dropped
 * and the next queued batch, if any, starts a new connection. scanner, pending and paths must be
 * set before connecting.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.LinkedList;

public final class MediaFileScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection scanner;
    public LinkedList pending;
    public String[] paths;
    public int scanIndex;

    @Override
    public final void onMediaScannerConnected() {
        for (String path : this.paths) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            // An unknown or missing extension yields a null MIME type, which is passed on as is.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            this.scanner.scanFile(path, mimeType);
        }

    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        MediaScannerConnection scanner = this.scanner;
        // Completions are counted, not matched to paths, so a scan that never reports back leaves
        // the batch unfinished.
        this.scanIndex += 1;
        // When the current batch is done, start the next pending one
        if (this.scanIndex == this.paths.length) {
            scanner.disconnect();
            this.scanIndex = 0;
            this.paths = null;
            LinkedList pending = this.pending;
            // Batches leave the queue front first, e.g. with two queued arrays the first is
            // scanned next and the second after that batch completes.
            if (!scanner.isConnected() && pending.size() > 0) {
                this.paths = (String[]) pending.remove(0);
                scanner.connect();
            }
        }

    }
}
