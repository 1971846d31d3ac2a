/*
 * Click listener shared by five behaviours, with the action code choosing both the target type and
 * the effect. Code 0 renders the collage into two bitmaps and hands them to a save task. Code 1
 * switches the image editor to eraser mode. Code 2 shows the blur panel of the Insta dialog. Code
 * 3 forwards to the date picker's positive button. Any other code clears the active folder and
 * refreshes the entries. The target must be of the type its action expects, otherwise the cast
 * throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.main.AppMainActivity;
import com.sandstorm.diary.piceditor.activities.CollageActivity;
import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;
import com.sandstorm.diary.piceditor.features.collage.CollageView;
import com.sandstorm.diary.piceditor.features.insta.InstaDialog;

import org.apache.commons.lang3.StringUtils;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final /* synthetic */ int action;

    public /* synthetic */ MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override  public final void onClick(View v) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                CollageActivity collageActivity = (CollageActivity) obj;
                Bitmap[] bitmapArr = new Bitmap[2];
                CollageActivity currentInstance = CollageActivity.instance;
                CollageView collageView = collageActivity.collageView;

                // Selection, swap and line state are cleared first, so no highlights appear when
                // the view is drawn into the bitmaps below.
                collageView.selectedPiece = null;
                collageView.previousSelectedPiece = null;
                collageView.swapPiece = null;
                collageView.selectedLine = null;
                collageView.changedPieces.clear();
                collageView.invalidate();
                // This value is the output height: 1920 divided by the view's width-to-height
                // ratio. Example: a 1080x1350 view has a ratio of 0.8, so the height is 2400 and
                // the full bitmap is 1920x2400.
                int width = (int) (1920.0f / ((float) collageView.getWidth() / (float) collageView.getHeight()));
                Bitmap fullBitmap = Bitmap.createBitmap(1920, width, Bitmap.Config.ARGB_8888);
                bitmapArr[0] = fullBitmap;
                collageView.draw(new Canvas(fullBitmap));
                // The same view is drawn a second time at its on-screen size, after its background
                // overlay is cleared, to make the second bitmap.
                CollageView previewView = collageActivity.collageView;
                previewView.backgroundOverlay = null;
                Bitmap previewBitmap = Bitmap.createBitmap(previewView.getWidth(), previewView.getHeight(), Bitmap.Config.ARGB_8888);
                bitmapArr[1] = previewBitmap;
                previewView.draw(new Canvas(previewBitmap));
                // The full-size bitmap comes first in the array and the on-screen copy second.
                new CollageSaveTask(collageActivity).execute(bitmapArr);
                return;
            case 1:
                ImageEditorActivity imageEditorActivity = (ImageEditorActivity) obj;
                int requestCode = ImageEditorActivity.REQUEST_CODE;
                // Hides the colour and brush type panels and shows the size bar. It then styles
                // the erase tab as selected and the brush tab as unselected before enabling the
                // eraser.
                imageEditorActivity.colorPanel.setVisibility(View.GONE);
                imageEditorActivity.brushTypePanel.setVisibility(View.GONE);
                imageEditorActivity.sizeSeekBar.setVisibility(View.VISIBLE);
                imageEditorActivity.eraseTab.setBackgroundResource(R.drawable.border_bottom);
                imageEditorActivity.eraseTab.setTextColor(ContextCompat.getColor(imageEditorActivity, R.color.textColorMain));
                imageEditorActivity.brushTab.setBackgroundResource(0);
                imageEditorActivity.brushTab.setTextColor(ContextCompat.getColor(imageEditorActivity, R.color.textColorMain_50));
                imageEditorActivity.eraseButton.setImageResource(R.drawable.erase_selected);
                imageEditorActivity.drawingView.enableEraser();
                // The eraser starts at a size-bar progress of 20 each time this tab is picked.
                imageEditorActivity.sizeSeekBar.setProgress(20);
                return;
            case 2:
                InstaDialog dialog = (InstaDialog) obj;
                // Only the blur panel stays visible. Its tab gets the main text colour and the
                // bottom border, while the colour and gradient tabs are dimmed and lose their
                // background.
                dialog.blurPanel.setVisibility(View.VISIBLE);
                dialog.colorPanel.setVisibility(View.GONE);
                dialog.gradientPanel.setVisibility(View.GONE);
                dialog.blurTab.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.textColorMain));
                dialog.blurTab.setBackground(ContextCompat.getDrawable(dialog.getContext(), R.drawable.border_bottom));
                dialog.colorTab.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.textColorMain_50));
                dialog.gradientTab.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.textColorMain_50));
                dialog.colorTab.setBackgroundResource(0);
                dialog.gradientTab.setBackgroundResource(0);
                return;
            case 3:
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) obj;
                materialDatePicker.onPositiveButtonClick(v);
                return;
            default:
                MainScreenController mainScreenController = (MainScreenController) obj;
                ConfigHolder configHolder = mainScreenController.config;
                StringUtils.equals((CharSequence) null, configHolder.name);
                configHolder.name = null;
                // Writing null under diaro.active_folder_uid is treated by SharedPreferences as
                // removing the key, so no folder stays active after a restart.
                MyApp.instance.preferences.edit().putString("diaro.active_folder_uid", configHolder.name).apply();
                // Entries are refreshed only when the owner has an activity host attached.
                // Otherwise the preference change is saved without a refresh.
                ActivityHost activityHost = mainScreenController.owner.activityHost;
                if (activityHost != null) {
                    ((AppMainActivity) activityHost).refreshEntries();
                }
                return;
        }
    }
}
