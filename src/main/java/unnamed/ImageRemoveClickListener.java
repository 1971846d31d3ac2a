/*
 * Click handler that removes one chosen image from the picker. It drops the image's view from the
 * selected-images layout, removes the item from the selection list, and then updates the shown
 * count.
 */
package unnamed;

import android.view.View;

import com.sandstorm.diary.piceditor.features.collage.photopicker.activity.PickImageActivity;

public final class ImageRemoveClickListener implements View.OnClickListener {
    public final PickImageActivity activity;
    public final View imageView;
    public final ImageItem imageItem;

    public ImageRemoveClickListener(PickImageActivity activity, View imageView, ImageItem imageItem) {
        this.activity = activity;
        this.imageView = imageView;
        this.imageItem = imageItem;
    }

    @Override
    public final void onClick(View v) {
        int i = PickImageActivity.REQUEST_CODE;
        PickImageActivity activity = this.activity;
        activity.selectedImagesLayout.removeView(this.imageView);
        activity.selectedImages.remove(this.imageItem);
        // The count is refreshed last so it reflects the list after the removal.
        activity.refreshSelectedCount();
    }
}
