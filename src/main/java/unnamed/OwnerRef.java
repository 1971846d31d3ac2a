package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.stfalcon.imageviewer.loader.ImageLoader;

/** Loads an image of the image viewer with Glide, for the activity that opened the viewer. */
public final class OwnerRef implements ImageLoader<Uri> {
    public final Activity owner;

    public OwnerRef(Activity owner) {
        this.owner = owner;
    }

    @Override
    public void loadImage(ImageView imageView, Uri image) {
        Glide.with(owner).load(image).into(imageView);
    }
}
