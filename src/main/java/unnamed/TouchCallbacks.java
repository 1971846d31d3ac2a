package unnamed;

import android.view.MotionEvent;

/**
 * Sticker touch listener whose only action is on delete. It forwards the view's current sticker to
 * the view's own sticker listener, and down and up events are ignored.
 */
public final class TouchCallbacks implements StickerTouchListener {
    @Override // unnamed.StickerTouchListener
    public void onStickerDeleted(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.stickerListener.onDelete(stickerView.currentSticker);
    }

    @Override // unnamed.StickerTouchListener
    public void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override // unnamed.StickerTouchListener
    public void onStickerUp(StickerView stickerView, MotionEvent motionEvent) {
    }
}
