/*
 * Sticker touch listener that, on the delete gesture, removes the view's current sticker, notifies
 * the view's listener and redraws; down and up events are ignored.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

public final class StickerDeletionHandler implements StickerTouchListener {
    @Override // unnamed.StickerTouchListener
    public void onStickerDeleted(StickerView stickerView, MotionEvent motionEvent) {
        ProgressState progressStateCurrentSticker = stickerView.currentSticker;
        ArrayList arrayList = stickerView.stickers;
        // When the current sticker is not in the list, only a debug line is logged, and the
        // listener and the view are left untouched.
        if (!arrayList.contains(progressStateCurrentSticker)) {
            Log.d("StickerView", "remove: the sticker is not in this StickerView");
            return;
        }
        arrayList.remove(progressStateCurrentSticker);
        StickerListener stickerListener = stickerView.listener;
        if (stickerListener != null) {
            // The listener is notified before currentSticker is cleared, so during the callback
            // the removed sticker is still current.
            stickerListener.onStickerRemoved();
        }
        // The field is checked again because the listener ran in between; if it selected another
        // sticker, that selection is kept.
        if (stickerView.currentSticker == progressStateCurrentSticker) {
            stickerView.currentSticker = null;
        }
        // Triggers a redraw so the removed sticker disappears from the view.
        stickerView.invalidate();
    }

    @Override // unnamed.StickerTouchListener
    public void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override // unnamed.StickerTouchListener
    public void onStickerUp(StickerView stickerView, MotionEvent motionEvent) {
    }
}
