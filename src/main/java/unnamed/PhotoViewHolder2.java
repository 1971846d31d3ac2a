/*
 * Holder whose view field is either the given PhotoView or, from the no-argument constructor, a
 * new ConcurrentHashMap with initial capacity 16.
 */
package unnamed;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.concurrent.ConcurrentHashMap;

public final class PhotoViewHolder2 implements ObjectHolder {
    public final Object view;

    public PhotoViewHolder2(PhotoView photoView) {
        this.view = photoView;
    }

    public PhotoViewHolder2() {
        this.view = new ConcurrentHashMap(16);
    }
}
