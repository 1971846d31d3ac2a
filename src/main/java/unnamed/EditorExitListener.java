/*
 * A dialog button listener that abandons editing: any click, whichever button, clears the
 * ImageEditorActivity's editedImage and then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;

public final class EditorExitListener implements DialogInterface.OnClickListener {

    public final ImageEditorActivity editor;

    public EditorExitListener(ImageEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ImageEditorActivity activity = editor;
        activity.editedImage = null;
        activity.finish();
    }
}
