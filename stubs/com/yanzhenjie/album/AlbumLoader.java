// Stand-in for the Album picker library's image loader type: shows an image file or URL in a view.
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {
    void load(ImageView imageView, String url);
}
