/*
 * One click listener class serving two unrelated views, with the third constructor argument
 * choosing the behaviour: mode 0 opens the folder options popup for a side-menu folder, and any
 * other mode moves a view pager to the tapped tab icon. The types of the two stored objects depend
 * on that mode.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public ClickListenerAdapter(Object obj, Object obj2, int ignored) {
        this.mode = ignored;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                FolderData folderData = (FolderData) obj;
                FolderOptionsProvider folderOptionsProvider = ((ConfigHolder) obj2).value;
                // With no folder options provider the click does nothing; otherwise the popup is
                // anchored to the clicked view and its handler gets the fragment and the folder's
                // uid.
                if (folderOptionsProvider != null) {
                    String str = folderData.uid;
                    SidemenuFragment sidemenuFragment = (SidemenuFragment) folderOptionsProvider.fragment;
                    PopupMenu popupMenu = new PopupMenu(sidemenuFragment.getActivity(), view);
                    MenuInflater menuInflater = popupMenu.getMenuInflater();
                    Menu menu = popupMenu.getMenu();
                    menuInflater.inflate(R.menu.popupmenu_folder, menu);
                    popupMenu.setOnMenuItemClickListener(new FolderMenuClickListener(sidemenuFragment, str));
                    popupMenu.show();
                    return;
                }
                return;
            default:
                // Here first is the icon's view holder and second the tab adapter; the holder's
                // current adapter position becomes the pager page, so position 2 shows page 2.
                ImageViewHolder holder = (ImageViewHolder) obj2;
                ((TabIconAdapter) obj).viewPager.setCurrentItem(holder.getAdapterPosition());
                return;

        }


    }
}
