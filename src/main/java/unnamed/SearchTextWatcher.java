package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** The search field of a CustomAlertDialogBuilder dialog: each change of its text goes to the builder's listener. */
public final class SearchTextWatcher implements TextWatcher {
    public final CustomAlertDialogBuilder builder;

    public SearchTextWatcher(CustomAlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (builder.listener != null) {
            builder.listener.accept(s.toString());
        }
    }
}
