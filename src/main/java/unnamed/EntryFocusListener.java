/*
 * Forwards each focus change to EntryFragment.handleFocusChange, passing along the fragment it was
 * built with, the view and the new focus state.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.entries.viewedit.EntryFragment;

public final class EntryFocusListener implements View.OnFocusChangeListener {
    public final EntryFragment fragment;

    public EntryFocusListener(EntryFragment entryFragment) {
        this.fragment = entryFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EntryFragment.handleFocusChange(this.fragment, view, hasFocus);
    }
}
