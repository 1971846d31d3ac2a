/*
 * Per-page state for PhotoPagerAdapter. It holds the owning adapter and the one PhotoView stored
 * in both photoView and displayedPhotoView, plus a mutable position and active flag.
 */
package unnamed;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoViewState {
    public boolean active;
    public final PhotoView displayedPhotoView;
    public int position;
    public final PhotoView photoView;
    public final PhotoPagerAdapter owner;

    public PhotoViewState(PhotoPagerAdapter photoPagerAdapter, PhotoView photoView) {
        this.owner = photoPagerAdapter;
        this.photoView = photoView;
        this.displayedPhotoView = photoView;
    }
}
