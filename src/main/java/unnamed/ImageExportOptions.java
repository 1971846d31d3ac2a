/*
 * A mutable holder for image export parameters: source and destination URIs, name, path, pixel
 * size, compression format and quality.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageExportOptions {
    public Uri destinationUri;
    public int height;
    public Bitmap.CompressFormat format;
    public int quality;
    public String name;
    public String path;
    public Uri sourceUri;
    public int width;
}
