package unnamed;

import android.view.View;

/** Kind 0: the search button of a CustomAlertDialogBuilder dialog opens its search field, or closes it when open. */
public final class SidemenuActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SidemenuActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CustomAlertDialogBuilder builder = (CustomAlertDialogBuilder) target;
        builder.setSearchMode(builder.searchField.getVisibility() != View.VISIBLE);
    }
}
