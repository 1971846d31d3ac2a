/*
 * Turns the seek bar position into an alpha stored in the text state's fillColor. When the state's
 * italic flag is set, it rebuilds the preview view's rounded background from the colour in
 * textSize with that alpha. Only progress changes act; touch start and stop are ignored.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

import com.sandstorm.diary.piceditor.features.addtext.TextEditorDialogFragment;

import java.util.Objects;

public final class TextEditorOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorDialogFragment fragment;

    public TextEditorOpacityListener(TextEditorDialogFragment textEditorDialogFragment) {
        this.fragment = textEditorDialogFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Inverted: progress 0 gives alpha 255 and progress 255 gives 0, so progress must stay
        // within 0..255 for a valid alpha.
        this.fragment.textState.fillColor = 255 - i;
        if (this.fragment.textState.italic) {
            // Red, green and blue come from textSize, so only the alpha changes.
            int red = Color.red(this.fragment.textState.textSize);
            int green = Color.green(this.fragment.textState.textSize);
            int blue = Color.blue(this.fragment.textState.textSize);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.argb(this.fragment.textState.fillColor, red, green, blue));
            Context context = this.fragment.getContext();
            Objects.requireNonNull(context);
            // Corner radius is strokeWidth converted from dp to pixels; requireNonNull stops here
            // if the fragment has no context.
            gradientDrawable.setCornerRadius(DiaroUtils.dpToPx(context, this.fragment.textState.strokeWidth));
            this.fragment.previewView.setBackground(gradientDrawable);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
