/*
 * Looks up an image's thumbnail file path in MediaStore, using the last path segment of the given
 * URI as the image id.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailCursorProvider implements CursorProvider {
    public static final String[] PROJECTION = {"_data"};
    public final ContentResolver contentResolver;

    public ThumbnailCursorProvider(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public final Cursor query(Uri uri) {
        // Selects only MINI_KIND thumbnails; the returned cursor may be null or empty, and the
        // caller must close it.
        return this.contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }
}
