/*
 * Click listener shared by two fragments, with kind choosing the action. Kind 0 opens the
 * locations header popup menu of a SidemenuFragment. Any other kind opens the daily-entry card of
 * a StatsFragment through ViewUtils.onCardClicked. The fragment must be the type its kind expects,
 * or the cast fails.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;
import com.valtalio.Diaro.stats.StatsFragment;

public final class FragmentClickListener implements android.view.View.OnClickListener {
   public final int kind;
   public final Fragment fragment;

   public FragmentClickListener(Fragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Fragment fragment = this.fragment;
      switch(kind) {
      case 0:
         SidemenuFragment sidemenu = (SidemenuFragment)fragment;
         PopupMenu menu = new PopupMenu(sidemenu.getActivity(), view);
         menu.getMenuInflater().inflate(R.menu.popupmenu_locations_header, menu.getMenu());
         // The sort option already in force is hidden: stored order 0 hides alphabetical sorting
         // and 1 hides sorting by entry count; any other value shows both.
         int sortOrder = MyApp.instance.preferences.getInt("diaro.locations_sort", 0);
         menu.getMenu().findItem(R.id.sort_alphabetically).setVisible(sortOrder != 0);
         menu.getMenu().findItem(R.id.sort_by_entries_count).setVisible(sortOrder != 1);
         // Delete selected is made visible only when something is selected and the selection is
         // not just the single no_location item.
         if (sidemenu.locationsController.adapter.selectedUids.size() > 0) {
            int selectedCount = sidemenu.locationsController.adapter.selectedUids.size();
            boolean onlyNoLocation = true;
            if (selectedCount != 1 || !((String)sidemenu.locationsController.adapter.selectedUids.get(0)).equals("no_location")) {
               onlyNoLocation = false;
            }

            if (!onlyNoLocation) {
               menu.getMenu().findItem(R.id.delete_selected).setVisible(true);
            }
         }

         menu.setOnMenuItemClickListener(new LocationsMenuItemClickListener(sidemenu));
         menu.show();
         break;
      default:
         StatsFragment stats = (StatsFragment)fragment;
         ViewUtils.onCardClicked(stats.getActivity(), R.id.card_entryDaily);
      }

   }
}
