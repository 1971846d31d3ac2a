/*
 * Acts as one callback object whose behaviour depends on the type held in target. Touch lookup
 * casts it to PieChart, while the sticker and progress callbacks cast it to CollageActivity. A
 * touch point is turned into an angle relative to the chart's rotation and matched to a slice
 * index. The entry at that index is then wrapped in a Highlight. Clicks on text badge stickers
 * open a text editor dialog, and progress callbacks show, update or hide the activity's progress
 * bar.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.sandstorm.diary.piceditor.activities.CollageActivity;
import com.sandstorm.diary.piceditor.features.addtext.TextEditorDialogFragment;

import java.util.ArrayList;

public final class CollageEventListener implements CollageListener, HighlightFinder {
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        PieChart chart = (PieChart) target;

        // ignore touches outside the pie
        if (chart.h(x, y) > chart.getRadius()) {
            return null;
        }
        float angle = chart.i(x, y);
        // Subtracting the rotation makes the angle relative to the chart's start. For example,
        // angle 30 with rotation 270 gives -240, which the loop below raises to 120.
        float newAngle = angle - chart.getRotationAngle();
        // transform to 0-360 range
        for (; newAngle < 0; newAngle += 360) {
            ;
        }
        // After the loop the value is never negative, so the modulo only folds values of 360 or
        // more back into 0 to 360.
        newAngle %= 360.f;
        // Picks the first index whose absolute angle is greater than the angle. If there is none,
        // null is returned.
        int touchIndex = -1;
        final float[] absoluteAngles = chart.getAbsoluteAngles();
        final int max = absoluteAngles.length;
        // With absoluteAngles {90, 200, 360} and an angle of 120, the loop stops at index 1, the
        // first value above 120. An angle at or past the last value finds no index.
        for (int i = 0; i < max; i++) {
            float offset = absoluteAngles[i];
            if (offset > newAngle) {
                touchIndex = i;
                break;
            }
        }
        if (touchIndex < 0) {
            return null;
        } else {
            ArrayList<BaseDataSet> dataSets = chart.getData().dataSets;
            BaseDataSet longestDataSet;
            // The slice index is checked against the data set with the most entries. On ties, the
            // earlier set is kept.
            if (dataSets != null && !dataSets.isEmpty()) {
                longestDataSet = dataSets.get(0);
                for (BaseDataSet dataSet : dataSets) {
                    if (((EntryDataSet) dataSet).entries.size() > ((EntryDataSet) longestDataSet).entries.size()) {
                        longestDataSet = dataSet;
                    }
                }
            } else {
                longestDataSet = null;
            }

            if (touchIndex >= ((EntryDataSet) longestDataSet).entries.size()) return null;

            // The entry is read by slice index from the holder's single data set, not from the
            // longest set found above.
            Entry e = ((ChartDataHolder) chart.getData()).getDataSet().getEntryForIndex(touchIndex);

            // The Highlight gets the slice index, a value from the entry, the raw touch point, 0
            // and the left axis.
            return new Highlight(
                    touchIndex,
                    e.d(),
                    x, y, 0, YAxis.AxisDependency.LEFT
            );
        }
    }

    @Override
    public void onStickerClick(final ProgressState progressState) {
        CollageActivity creator = ((CollageActivity) target);
        // Only text badge stickers react here. Any other sticker type is ignored.
        if (progressState instanceof TextBadgeDrawable) {
            ((TextBadgeDrawable) progressState).handling = false;
            // Handling is cleared on both the badge and the sticker view before the editor opens.
            creator.stickerView.setHandlingSticker(null);
            StickerStyle config = ((TextBadgeDrawable) progressState).config;
            TextEditorDialogFragment textEditorDialogFragment = new TextEditorDialogFragment();
            textEditorDialogFragment.style = config;
            textEditorDialogFragment.show(creator.getSupportFragmentManager(), "TextEditorDialogFragment");
            // The dialog is kept on the activity, and its listener wraps this object, so edits
            // come back through the same target.
            creator.textEditorDialogFragment = textEditorDialogFragment;
            textEditorDialogFragment.listener = new CollageHandler(this);
        }
    }

    @Override
    public void onProgressShow(final ProgressState state) {
        CollageActivity creator = ((CollageActivity) target);
        // Show and update behave alike: both make the bar visible, so an update also re-shows a
        // hidden bar.
        creator.progressBar.setVisibility(View.VISIBLE);
        creator.progressBar.setProgress(state.getProgress());
    }

    @Override
    public void onProgressEnd() {
        CollageActivity creator = ((CollageActivity) target);
        creator.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onProgressHide() {
        CollageActivity creator = ((CollageActivity) target);
        // Hide has the same effect as end: the bar is removed from layout with GONE.
        creator.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onProgressUpdate(final ProgressState event) {
        CollageActivity creator = ((CollageActivity) target);
        creator.progressBar.setVisibility(View.VISIBLE);
        creator.progressBar.setProgress(event.getProgress());
    }

    /**
     * Only the KeyEvent.Callback constructor sets this field. After the no-argument constructor it
     * stays null until assigned, and it must be set before any callback runs.
     */
    public Object target;

    public CollageEventListener(final KeyEvent.Callback target) {
        this.target = target;
    }

    public CollageEventListener() {
    }
}
