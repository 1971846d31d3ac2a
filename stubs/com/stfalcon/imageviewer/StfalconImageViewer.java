// Stand-in for StfalconImageViewer (served only by JitPack): a full-screen dialog showing the first image.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

public final class StfalconImageViewer {

    public static final class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> loader;

        public Builder(Context context, List<T> images, ImageLoader<T> loader) {
            this.context = context;
            this.images = images;
            this.loader = loader;
        }

        /** Shows the viewer, or nothing (with a warning) when there is no image. */
        public Dialog show() {
            if (images.isEmpty()) {
                Log.w("StfalconImageViewer", "Images list cannot be empty! Viewer ignored.");
                return null;
            }
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ImageView view = new ImageView(context);
            loader.loadImage(view, images.get(0));
            dialog.setContentView(view);
            dialog.show();
            return dialog;
        }
    }

    private StfalconImageViewer() {
    }
}
