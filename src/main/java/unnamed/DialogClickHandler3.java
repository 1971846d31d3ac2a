/*
 * Handles dialog clicks for two different owners, chosen by kind. Kind 0 treats target as a
 * MyTimePickerDialog and reports the picked hour and minute to its callback. Any other kind treats
 * target as a PickImageActivity and applies the album sort chosen by the clicked index.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.valtalio.Diaro.generaldialogs.MyTimePickerDialog;
import com.sandstorm.diary.piceditor.features.collage.photopicker.activity.PickImageActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class DialogClickHandler3 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                MyTimePickerDialog myTimePickerDialog = (MyTimePickerDialog) this.target;
                myTimePickerDialog.timePicker.clearFocus();
                TimeSetCallback callback = myTimePickerDialog.timeSetCallback;
                // If no callback is set, the click only clears focus and reports nothing.
                if (callback != null) {
                    callback.onTimeSet(myTimePickerDialog.timePicker.getCurrentHour(), myTimePickerDialog.timePicker.getCurrentMinute());
                    break;
                }
                break;
            default:
                PickImageActivity pickImageActivity = (PickImageActivity) this.target;
                int clinit = PickImageActivity.$r8$clinit;
                ArrayList arrayList = pickImageActivity.albums;
                // The clicked index picks the sort. Index 0 sorts albums in place by name and
                // index 2 sorts them with FileRecencyComparator, and both then refresh the list.
                // Index 1 hands sorting to ImageSortTask instead. Any other index leaves sortType
                // and the list unchanged.
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            pickImageActivity.sortType = i;
                            Collections.sort(arrayList, new FileRecencyComparator());
                            pickImageActivity.refreshAlbumList();
                            Log.e("TAG", "showDialogSortAlbum by Date");
                        }
                    } else {
                        pickImageActivity.sortType = i;
                        // No refreshAlbumList call follows here, unlike the other two branches;
                        // refreshing after the size sort is left to ImageSortTask.
                        new ImageSortTask(pickImageActivity).execute(new String[0]);
                        Log.e("TAG", "showDialogSortAlbum by Size");
                    }
                } else {
                    pickImageActivity.sortType = i;
                    Collections.sort(arrayList, new AlbumNameComparator());
                    pickImageActivity.refreshAlbumList();
                    Log.e("TAG", "showDialogSortAlbum by NAME");
                }
                // This runs for every index, including unrecognised ones, so the sort dialog
                // always closes after a click.
                pickImageActivity.sortDialog.dismiss();
                break;
        }
    }
}
