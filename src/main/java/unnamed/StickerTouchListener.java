/*
 * Sticker gesture callbacks for delete, press and release, each given the StickerView and the
 * MotionEvent.
 */
package unnamed;

import android.view.MotionEvent;

public interface StickerTouchListener {
    void onStickerDeleted(StickerView stickerView, MotionEvent motionEvent);

    void onStickerDown(StickerView stickerView, MotionEvent motionEvent);

    void onStickerUp(StickerView stickerView, MotionEvent motionEvent);
}
