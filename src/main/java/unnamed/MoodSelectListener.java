package unnamed;

import com.valtalio.Diaro.moods.MoodSelectDialog;

/** A mood tapped in MoodSelectDialog: goes to the dialog's selection listener, and the dialog closes. */
public final class MoodSelectListener {
    public final MoodSelectDialog dialog;

    public MoodSelectListener(MoodSelectDialog dialog) {
        this.dialog = dialog;
    }

    public void onMoodClicked(MoodInfo mood) {
        OnMoodSelectedListener listener = dialog.getSelectionListener();
        if (listener != null) {
            listener.onMoodSelected(mood);
        }
        dialog.dismiss();
    }
}
