/*
 * Opens the location popup menu for one side-menu entry. The click reaches the SidemenuFragment
 * through the list's listener and inflates popupmenu_location anchored to the clicked view. It
 * then passes the location's name and the fragment to a LocationMenuItemListener, which acts on
 * the chosen item.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

public final class SidemenuLocationClickListener implements View.OnClickListener {
    public final LocationData locationItem;
    public final LocationList owner;

    public SidemenuLocationClickListener(LocationList locationList, LocationData locationData) {
        this.owner = locationList;
        this.locationItem = locationData;
    }

    @Override
    public final void onClick(View view) {
        ActionAdapter actionAdapter = this.owner.listener;
        // If no listener is attached, the click does nothing.
        if (actionAdapter != null) {
            // Only the name is read, at click time, so the menu acts on whatever name the item
            // holds at that moment.
            String locationName = this.locationItem.name;
            Fragment sidemenuFragment = (SidemenuFragment) actionAdapter.target;
            PopupMenu popupMenu = new PopupMenu(sidemenuFragment.getActivity(), view);
            popupMenu.getMenuInflater().inflate(R.menu.popupmenu_location, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new LocationMenuItemListener(locationName, sidemenuFragment));
            popupMenu.show();
        }
    }
}
