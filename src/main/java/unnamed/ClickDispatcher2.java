/*
 * Routes a click to one of two handlers chosen by kind, using the stored position: kind 0 hands
 * the entry at that position to the holder's result callback, and any other kind forwards to
 * EntryFragment.onItemClicked.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.entries.viewedit.EntryFragment;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int kind;
    
    public ClickDispatcher2(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        int position = this.position;
        Object target = this.target;
        switch (kind) {
            case 0:
                EntryListHolder entryListHolder = (EntryListHolder) target;
                ResultCallback entryListDialogListener = entryListHolder.callback;
                // With no callback set, the click is ignored.
                if (entryListDialogListener != null) {
                    entryListDialogListener.onResult(entryListHolder.entries.get(position));
                    return;
                }
                return;
            // Every kind other than 0 lands here, so target must then be an EntryFragment or the
            // cast fails.
            default:
                EntryFragment.onItemClicked((EntryFragment) target, position, v);
        }
    }
}
