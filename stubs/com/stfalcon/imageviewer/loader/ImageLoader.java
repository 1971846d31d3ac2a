// Stand-in for StfalconImageViewer's ImageLoader: loads an image into the viewer's view.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
