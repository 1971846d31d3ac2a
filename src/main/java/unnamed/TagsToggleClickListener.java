package unnamed;

import android.view.View;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

/**
 * Click handler for the side menu's tags header. It saves the inverse of the expanded flag as the
 * tags_open preference, then expands or collapses group 1 of the side menu list to match.
 */
public final class TagsToggleClickListener implements View.OnClickListener {
    public final MainScreenController host;
    public final boolean expanded;

    public TagsToggleClickListener(MainScreenController mainScreenController, boolean z) {
        this.host = mainScreenController;
        this.expanded = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // expanded is fixed at construction, so every click on this listener writes the same
        // value. apply updates the in-memory preferences at once, so the read below already sees
        // it.
        MyApp.instance.preferences.edit().putBoolean("diaro.tags_open", !this.expanded).apply();
        SidemenuFragment sidemenuFragment = this.host.sidemenuFragment;
        // The default of true applies only when the key is missing. It cannot take effect here,
        // because the key was just written.
        if (MyApp.instance.preferences.getBoolean("diaro.tags_open", true)) {
            sidemenuFragment.listView.expandGroup(1);
        } else {
            sidemenuFragment.listView.collapseGroup(1);
        }
    }
}
