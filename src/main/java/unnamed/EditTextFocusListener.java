/*
 * Focus listener that forwards each focus change, with the view and its new focus flag, to
 * DateSelector.a together with the stored EditText array.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.datepicker.DateSelector;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final EditText[] editTexts;

    public EditTextFocusListener(EditText[] editTextArr) {
        this.editTexts = editTextArr;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        DateSelector.a(this.editTexts, view, z);
    }
}
