/*
 * Bridges a sticker panel to a collage screen: each chosen sticker style becomes a sticker item in
 * the activity's sticker view. The empty-panel signal closes the screen only when no stickers are
 * placed.
 */
package unnamed;

import com.sandstorm.diary.piceditor.activities.CollageActivity;

public final class CollageStickerListener implements StickerPanelListener {
    public final CollageActivity activity;

    public CollageStickerListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void addSticker(StickerStyle stickerStyle) {
        this.activity.stickerView.addSticker(new StickerItem(this.activity.getApplicationContext(), stickerStyle));
    }

    @Override
    public final void onStickersEmpty() {
        // Backing out happens only when the view really holds no stickers, so a signal that
        // arrives after stickers were added is ignored.
        if (this.activity.stickerView.getStickers().isEmpty()) {
            this.activity.onBackPressed();
        }
    }
}
