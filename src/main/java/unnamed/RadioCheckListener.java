/*
 * Radio group listener that hands every checked change, with the group and the new id, to the
 * static format handler of its export dialog.
 */
package unnamed;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.valtalio.Diaro.export.PdfTxtCsvExportDialog;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    @NonNull
    public final PdfTxtCsvExportDialog dialog;

    @Override
    public final void onCheckedChanged(@NonNull RadioGroup group, int id) {
        PdfTxtCsvExportDialog.onFormatCheckedChanged(dialog, group, id);
    }

    public RadioCheckListener(@NonNull PdfTxtCsvExportDialog dialog) {
        this.dialog = dialog;
    }
}
