/*
 * Handles the text-background switch in the text editor dialog by keeping the fragment's
 * hasBackground setting, the switch and the preview in step.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.sandstorm.diary.piceditor.features.addtext.TextEditorDialogFragment;

public final class TextBackgroundToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final TextEditorDialogFragment fragment;

    public TextBackgroundToggleListener(TextEditorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TextEditorDialogFragment fragment = this.fragment;
        // Turning it off removes the background drawable and resets the preview to wrap its
        // content in both directions.
        if (!isChecked) {
            fragment.textSettings.hasBackground = false;
            fragment.previewTextView.setBackgroundResource(0);
            fragment.previewTextView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (fragment.backgroundToggle.isPressed() || fragment.textSettings.hasBackground) {
            // A real press, or a setting that is already on, keeps the background and redraws the
            // preview.
            fragment.textSettings.hasBackground = true;
            fragment.updateTextPreview();
        } else {
            // A check made by code while the setting is off is reverted. Android calls this
            // listener again when setChecked changes the state, so the unchecked branch also runs.
            fragment.backgroundToggle.setChecked(false);
            fragment.textSettings.hasBackground = false;
            fragment.updateTextPreview();
        }
    }
}
