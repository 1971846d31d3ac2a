/*
 * Handles height changes for the image editor. A zero or negative value is negated and saved as
 * height_of_notch in the editor preferences. A positive value is used only while the text editor
 * dialog exists: it is added to KotlinxHelpers.getNotchHeight, passed to the dialog and saved as
 * the keyboard height.
 */
package unnamed;

import android.content.SharedPreferences;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;
import com.sandstorm.diary.piceditor.features.addtext.TextEditorDialogFragment;

public final class NotchHeightListener implements NotchListener {
    public final ImageEditorActivity activity;

    public NotchHeightListener(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    @Override
    public final void onHeightChanged(int heightOfNotch) {
        int i = ImageEditorActivity.currentMode;
        ImageEditorActivity imageEditorActivity = this.activity;
        // For example, -24 stores 24 and 0 stores 0; nothing else happens for these values.
        if (heightOfNotch <= 0) {
            SharedPreferences.Editor editor = imageEditorActivity.getApplicationContext().getSharedPreferences("editor_pref_key", 0).edit();
            editor.putInt("height_of_notch", -heightOfNotch);
            editor.apply();
            return;
        }
        TextEditorDialogFragment textEditorDialogFragment = imageEditorActivity.textEditorDialogFragment;
        if (textEditorDialogFragment != null) {
            // With a notch height of 24 and a value of 300, both the dialog update and the saved
            // keyboard height get 324.
            textEditorDialogFragment.updateKeyboardHeight(KotlinxHelpers.getNotchHeight(imageEditorActivity.getApplicationContext()) + heightOfNotch);
            KotlinxHelpers.saveKeyboardHeight(imageEditorActivity.getApplicationContext(), KotlinxHelpers.getNotchHeight(imageEditorActivity.getApplicationContext()) + heightOfNotch);
        }
    }
}
