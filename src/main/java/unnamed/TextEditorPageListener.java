/*
 * Drives the text editor's color picker from a ViewPager. While pages scroll, the page nearest the
 * scroll position picks the preview text color, and that color and index are also saved into the
 * fragment's textStyle.
 */
package unnamed;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.sandstorm.diary.piceditor.features.addtext.TextEditorDialogFragment;

public final class TextEditorPageListener implements ViewPager.OnPageChangeListener {
    public final TextEditorDialogFragment fragment;

    public TextEditorPageListener(TextEditorDialogFragment textEditorDialogFragment) {
        this.fragment = textEditorDialogFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A settled page reports offset 0, so only movement between pages updates anything;
        // visibility 4 is INVISIBLE, 0 VISIBLE and 8 GONE.
        if (positionOffset > 0.0f) {
            if (this.fragment.colorLayout.getVisibility() == 4) {
                this.fragment.colorLayout.setVisibility(0);
                this.fragment.colorIndicator.setVisibility(0);
                this.fragment.fontLayout.setVisibility(4);
                this.fragment.keyboardLayout.setVisibility(8);
            }
            this.fragment.previewText.getPaint().setShader(null);
            float offset = position + positionOffset;
            // Rounding picks the nearest page: position 2 at offset 0.6 gives 2.6, so index 3,
            // whose color string is parsed if the list has more than 3 items; otherwise -1 is
            // used.
            int color = Math.round(offset) < this.fragment.colorItems.size() ? Color.parseColor(((ImageSource) this.fragment.colorItems.get(Math.round(offset))).getColor()) : -1;
            this.fragment.previewText.setTextColor(color);
            this.fragment.textStyle.rotation = Math.round(offset);
            StickerStyle stickerView = this.fragment.textStyle;
            stickerView.paddingBottom = color;
            stickerView.shader = null;
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
