/*
 * Click handler for option rows: it reports the clicked row's position to the options dialog's
 * listener, then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.generaldialogs.OptionsDialog;

public final class OptionsDialogClickListener implements View.OnClickListener {
    public final OptionsAdapter adapter;

    public OptionsDialogClickListener(OptionsAdapter optionsAdapter) {
        this.adapter = optionsAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The position comes from the view tag, which must be an Integer or this throws.
        int position = ((Integer) view.getTag()).intValue();
        OptionsDialog optionsDialog = this.adapter.dialog;
        ValueListener valueListener = optionsDialog.listener;
        if (valueListener != null) {
            valueListener.onValueSelected(position);
        }
        // Dismisses only while the dialog is still added to its fragment manager.
        if (optionsDialog.isAdded()) {
            optionsDialog.dismiss();
        }
    }
}
