/*
 * Click handler that resets the side menu's selection range to 0..0, refreshes the fragment, and
 * then notifies the main activity if a callback is set.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

public final class SidemenuClickListener implements View.OnClickListener {

    public final SidemenuFragment fragment;

    public SidemenuClickListener(SidemenuFragment sidemenuFragment) {
        this.fragment = sidemenuFragment;
    }

    @Override
    public final void onClick(View view) {
        SidemenuFragment fragment = this.fragment;
        fragment.selection.setRange(0L, 0L);
        fragment.refresh();
        SidemenuCallbacks callbacks = fragment.callbacks;
        if (callbacks != null) {
            ((AppMainActivity) callbacks).onSidemenuChanged();
        }
    }
}
