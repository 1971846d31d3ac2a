/*
 * A single click handler with two actions, chosen by an int kind. Kind 0 shows the tag-header
 * popup menu on a SidemenuFragment, and any other kind opens the template editor from
 * TemplatesActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;
import com.valtalio.Diaro.templates.AddEditTemplateActivity;
import com.valtalio.Diaro.templates.TemplatesActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public MenuClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The menu hides the option that matches the current setting, so it only offers
                // changes. With diaro.tags_sort = 0, "sort alphabetically" is hidden and "sort by
                // entries count" is shown. A stored value other than 0 or 1 shows both options.
                // The diaro.tags_logic setting works the same way for the OR and AND filter items.
                SidemenuFragment sidemenuFragment = (SidemenuFragment) this.owner;
                PopupMenu popupMenu = new PopupMenu(sidemenuFragment.getActivity(), view);
                popupMenu.getMenuInflater().inflate(R.menu.popupmenu_tags_header, popupMenu.getMenu());
                int i = MyApp.instance.preferences.getInt("diaro.tags_sort", 0);
                popupMenu.getMenu().findItem(R.id.sort_alphabetically).setVisible(i != 0);
                popupMenu.getMenu().findItem(R.id.sort_by_entries_count).setVisible(i != 1);
                int i2 = MyApp.instance.preferences.getInt("diaro.tags_logic", 0);
                popupMenu.getMenu().findItem(R.id.filter_by_or_logic).setVisible(i2 != 0);
                popupMenu.getMenu().findItem(R.id.filter_by_and_logic).setVisible(i2 != 1);
                // Menu item clicks are handled by an ImagePickerHandler that wraps the same
                // fragment.
                popupMenu.setOnMenuItemClickListener(new ImagePickerHandler(sidemenuFragment));
                popupMenu.show();
                return;
            default:
                TemplatesActivity templatesActivity = (TemplatesActivity) this.owner;
                int flags = TemplatesActivity.flags;
                // The activity state is told about the navigation to "TemplateAddEdit" before the
                // editor starts. The extra skip_sc is set to true, and request code 2 identifies
                // the result when it returns to this activity.
                templatesActivity.activityState.onNavigate("TemplateAddEdit");
                Intent intent = new Intent(templatesActivity, AddEditTemplateActivity.class);
                intent.putExtra("skip_sc", true);
                templatesActivity.startActivityForResult(intent, 2);
                return;
        }
    }
}
