/*
 * Links a ViewPager of color swatches to the text editor's background. While the pager scrolls, it
 * turns the background on and reveals the opacity and corner panels if they are hidden. It then
 * picks the swatch nearest the scroll position and sets the preview background to a rounded
 * GradientDrawable in that color with the current alpha and corner radius. It also records the
 * color in the fragment's textStyle and enables the apply button. The other two callbacks do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.viewpager.widget.ViewPager;

import com.sandstorm.diary.piceditor.features.addtext.TextEditorDialogFragment;

import java.util.Objects;

public final class TextColorPageListener implements ViewPager.OnPageChangeListener {
    public final TextEditorDialogFragment fragment;

    public TextColorPageListener(TextEditorDialogFragment textEditorDialogFragment) {
        this.fragment = textEditorDialogFragment;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only a positive offset acts, so a pager resting exactly on a page changes nothing here;
        // onPageSelected is empty as well.
        if (positionOffset > 0.0f) {
            TextEditorDialogFragment textEditorDialogFragment = this.fragment;
            // 4 is View.INVISIBLE and 0 is View.VISIBLE; a panel that is GONE is left alone.
            if (textEditorDialogFragment.opacityPanel.getVisibility() == 4) {
                textEditorDialogFragment.opacityPanel.setVisibility(0);
                textEditorDialogFragment.cornerPanel.setVisibility(0);
            }
            textEditorDialogFragment.textStyle.backgroundEnabled = true;
            if (!textEditorDialogFragment.backgroundCheckBox.isChecked()) {
                textEditorDialogFragment.backgroundCheckBox.setChecked(true);
            }
            // For example, position 2 with offset 0.6 gives 2.6, which rounds to 3; with three
            // color items it is clamped to index 2, and a negative round clamps to 0.
            float offsetPosition = position + positionOffset;
            int round = Math.round(offsetPosition);
            // Clamp the rounded page position to a valid color index.
            int colorIndex = ((round < textEditorDialogFragment.colorItems.size() ? round < 0 ? 0 : round : textEditorDialogFragment.colorItems.size() - 1));
            int parseColor = Color.parseColor(((ColorItem) textEditorDialogFragment.colorItems.get(colorIndex)).getColor());
            int red = Color.red(parseColor);
            int green = Color.green(parseColor);
            int blue = Color.blue(parseColor);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The saved backgroundAlpha replaces whatever alpha the parsed color string carried.
            gradientDrawable.setColor(Color.argb(textEditorDialogFragment.textStyle.backgroundAlpha, red, green, blue));
            Context context = textEditorDialogFragment.getContext();
            // Throws NullPointerException when the fragment has no context, before the preview is
            // touched.
            Objects.requireNonNull(context);
            // The corner radius is stored in dp and converted to pixels for the drawable.
            gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(context, textEditorDialogFragment.textStyle.backgroundCornerRadius));
            textEditorDialogFragment.textPreview.setBackground(gradientDrawable);
            StickerStyle stickerStyle = textEditorDialogFragment.textStyle;
            stickerStyle.backgroundColor = parseColor;
            stickerStyle.backgroundColorIndex = Math.round(offsetPosition);
            // Any background change enables the apply button.
            textEditorDialogFragment.applyButton.setEnabled(true);
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
    }
}
