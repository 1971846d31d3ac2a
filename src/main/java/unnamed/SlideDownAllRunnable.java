/*
 * Slides down each of the image editor's six tool panels through the activity's slideDown, in this
 * order: filter, adjust, brush, text, sticker and crop.
 */
package unnamed;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;

public final class SlideDownAllRunnable implements Runnable {
    public final ImageEditorActivity activity;

    public SlideDownAllRunnable(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageEditorActivity imageEditorActivity = this.activity;
        imageEditorActivity.slideDown(imageEditorActivity.filterPanel);
        imageEditorActivity.slideDown(imageEditorActivity.adjustPanel);
        imageEditorActivity.slideDown(imageEditorActivity.brushPanel);
        imageEditorActivity.slideDown(imageEditorActivity.textPanel);
        imageEditorActivity.slideDown(imageEditorActivity.stickerPanel);
        imageEditorActivity.slideDown(imageEditorActivity.cropPanel);
    }
}
