/*
 * Handles clicks on side-menu filter items: the group index picks folder, tag, location or mood,
 * the clicked row's uid is toggled into that filter and persisted, and the main activity is told
 * that filters changed.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.ExpandableListView;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public final class SidemenuChildClickListener implements ExpandableListView.OnChildClickListener {
    public final SidemenuFragment fragment;

    public SidemenuChildClickListener(SidemenuFragment sidemenuFragment) {
        this.fragment = sidemenuFragment;
    }

    @Override // android.widget.ExpandableListView.OnChildClickListener
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
        SidemenuFragment sidemenuFragment = this.fragment;
        // Reads the uid column from the clicked child's row in its group adapter's cursor.
        Cursor cursor = sidemenuFragment.listAdapter.getGroupAdapter(i, true).getItemCursor(i2);
        String string = cursor.getString(cursor.getColumnIndex("uid"));
        if (i == 0) {
            // Clicking the active folder again clears the selection
            ConfigHolder configHolder = sidemenuFragment.listAdapter.folderFilter;
            // Example: with "f1" active, clicking "f1" gives null and clicking "f2" makes "f2"
            // active; with none active, any click selects, since StringUtils.equals accepts null.
            configHolder.name = StringUtils.equals(string, configHolder.name) ? null : string;
            ConfigHolder savedHolder = sidemenuFragment.listAdapter.folderFilter;
            // Putting a null string into SharedPreferences removes the key, so clearing the folder
            // also clears the stored value.
            MyApp.instance.preferences.edit().putString("diaro.active_folder_uid", savedHolder.name).apply();
        } else if (i == 1) {
            ArrayList<String> arrayList = sidemenuFragment.listAdapter.tagFilter.selectedUids;
            // Tags allow many selections: a present uid is removed, an absent one added, then the
            // whole list is saved.
            if (arrayList.contains(string)) {
                arrayList.remove(string);
            } else {
                arrayList.add(string);
            }
            sidemenuFragment.listAdapter.tagFilter.saveActiveTags();
        } else if (i == 2) {
            // Locations follow the same multi-select toggle as tags.
            ArrayList<String> arrayList2 = sidemenuFragment.listAdapter.locationFilter.selectedUids;
            if (arrayList2.contains(string)) {
                arrayList2.remove(string);
            } else {
                arrayList2.add(string);
            }
            sidemenuFragment.listAdapter.locationFilter.saveActiveLocations();
        } else if (i == 3) {
            // Clicking the active mood again clears the selection
            IconStyle iconStyle = sidemenuFragment.listAdapter.moodFilter;
            iconStyle.activeMoodUid = StringUtils.equals(string, iconStyle.activeMoodUid) ? null : string;
            IconStyle savedStyle = sidemenuFragment.listAdapter.moodFilter;
            // A null mood uid removes the preference key, as with folders.
            MyApp.instance.preferences.edit().putString("diaro.active_mood_uid", savedStyle.activeMoodUid).apply();
        }
        // Runs for every group index, including ones above 3 that changed nothing; the listener
        // must be an AppMainActivity or the cast throws.
        SidemenuListener sidemenuListener = sidemenuFragment.sidemenuListener;
        if (sidemenuListener != null) {
            ((AppMainActivity) sidemenuListener).onFiltersChanged();
        }
        // Returning true marks the click handled, so the list's default child-click handling is
        // skipped.
        return true;
    }
}
