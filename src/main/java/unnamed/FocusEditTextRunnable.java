/*
 * Focuses the given EditText, then asks the app's InputMethodManager to show the soft keyboard for
 * it with no flags.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valtalio.Diaro.MyApp;

public final class FocusEditTextRunnable implements Runnable {
    public final EditText editText;
    
    public FocusEditTextRunnable(EditText editText) {
        this.editText = editText;
    }
    
    @Override
    public final void run() {
        editText.requestFocus();
        ((InputMethodManager) MyApp.instance.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }
}
