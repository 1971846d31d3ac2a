/*
 * Click handler for the tag selection dialog's list that adds or removes the clicked row's tag uid
 * in the adapter's selectedTagsUids list. It reads the uid from the adapter's cursor at the
 * clicked position and the current state of the row's checkbox, then redraws the list so each row
 * reflects the updated selection.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.tags.TagsSelectDialog;

import java.util.ArrayList;

public final class TagSelectItemClickListener implements AdapterView.OnItemClickListener {
    public final TagsSelectDialog dialog;
    
    public TagSelectItemClickListener(TagsSelectDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        final TagsSelectDialog dialog = this.dialog;
        final TagsSelectAdapter adapter = dialog.tagsAdapter;
        final View viewById = view.findViewById(R.id.checkbox);
        final CheckBox checkbox = (CheckBox)viewById;
        final Cursor cursor = (Cursor)adapter.getItem(position);
        final int columnIndex = cursor.getColumnIndex("uid");
        final String uid = cursor.getString(columnIndex);
        final boolean checked = checkbox.isChecked();
        final ArrayList<String> selectedUids = adapter.selectedTagsUids;
        // A checked box removes the uid and an unchecked one adds it; the contains checks keep the
        // list free of duplicates.
        if (checked) {
            if (selectedUids.contains(uid)) {
                selectedUids.remove(uid);
            }
        }
        else if (!selectedUids.contains(uid)) {
            selectedUids.add(uid);
        }
        // The checkbox itself is never set here; the redrawn rows get their state from the updated
        // list.
        dialog.listView.invalidateViews();
    }
}
