/*
 * Expandable list adapter for a side menu. Its group rows come from one cursor in groupData, and
 * its child rows come from one CursorHolder per requested group, kept in groupHolders by group
 * position. getGroupHolder creates a child holder on first use and starts a LoaderManager loader
 * for it through the owning fragment. Collapsing a group, and every data-set change or
 * invalidation, closes child cursors and discards holders, so children reload on the next request.
 * The code casts itself to MainScreenController to reach the fragment, the inflater, and the
 * folder, tag, location and mood controllers that supply colors and selection state.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;
import com.sandstorm.moods.DefaultMoodAssets;

import org.apache.commons.lang3.StringUtils;

public abstract class SidemenuAdapter extends BaseExpandableListAdapter {

    /**
     * Child holders by group position. Reads and writes happen under the adapter's own monitor,
     * which getGroupHolder, onGroupCollapsed and closeAllCursors share.
     */
    public SparseArray<CursorHolder> groupHolders;
    /**
     * Group cursor holder; every group count and id read first checks its valid flag and cursor,
     * returning 0 when either is missing.
     */
    public CursorHolder groupData;
    
    /**
     * Returns the stored holder for a group, or creates one when loadCursor is true. Yields null
     * when none is stored and loadCursor is false, or when getCursorAt gives null for the group.
     */
    public final CursorHolder getGroupHolder(int groupPosition, boolean loadCursor) {
        synchronized (this) {
            CursorHolder groupHolder = groupHolders.get(groupPosition);
            if (groupHolder == null && loadCursor) {
                if (groupData.getCursorAt(groupPosition) == null) {
                    return null;
                }
                // Start loading the children of this group
                Cursor cursor = groupData.cursor;
                SidemenuFragment fragment = ((MainScreenController) this).fragment;
                // The loader id is the group cursor's position after getCursorAt, not
                // groupPosition itself. initLoader reuses an existing loader with the same id, and
                // the fragment receives its callbacks. While the fragment is not added no loader
                // starts, yet the holder below is still stored and reused, so none starts for that
                // group until it is collapsed or cleared.
                if (fragment.isAdded()) {
                    fragment.loaderManager.initLoader(cursor.getPosition(), null, fragment);
                }
                // Stored at once, so repeated calls for this group find the holder instead of
                // starting the loader again.
                groupHolder = new CursorHolder(this, null);
                groupHolders.put(groupPosition, groupHolder);
            }
            return groupHolder;
        }
    }


    /**
     * Passes through whatever getCursorAt returns for the child row; asking for a child may itself
     * create the group's holder and start its loader.
     */
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        Cursor cursor = getGroupHolder(groupPosition, true).getCursorAt(childPosition);
        return cursor;
    }

    /**
     * Reads the child row's id column, or 0 when the holder is invalid, has no cursor, or the row
     * is out of range, e.g. childPosition 5 on a 3-row cursor.
     */
    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        CursorHolder holder = getGroupHolder(groupPosition, true);

        if (!holder.valid || holder.cursor == null || !holder.cursor.moveToPosition(childPosition)) {
            return 0;
        }

        return holder.cursor.getLong(holder.idColumn);
    }

    /**
     * getGroupHolder runs first, so just asking for a count creates the group's holder and may
     * start its loader. The result is 0 until both the group cursor and the holder's cursor are
     * valid, and then it is the child cursor's row count.
     */
    @Override
    public final int getChildrenCount(int groupPosition) {
        CursorHolder holder = getGroupHolder(groupPosition, true);

        if (!groupData.valid || groupData.cursor == null) {
            return 0;
        }
        if (holder == null || !holder.valid || holder.cursor == null) {
            return 0;
        }
        return holder.cursor.getCount();
    }

    /**
     * 0 while the group cursor is invalid or absent, which keeps the list empty until it is set.
     */
    @Override
    public final int getGroupCount() {
        if (!groupData.valid || groupData.cursor == null) {
            return 0;
        }

        return groupData.cursor.getCount();
    }

    /**
     * Moves the shared group cursor to groupPosition as a side effect, so later readers must not
     * rely on its old position; 0 when it cannot move there.
     */
    @Override
    public final long getGroupId(int groupPosition) {
        if (!groupData.valid || groupData.cursor == null) {
            return 0;
        }

        if (groupData.cursor.moveToPosition(groupPosition)) {
            return groupData.cursor.getLong(groupData.idColumn);
        } else {
            return 0;
        }
    }


    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Stable ids let the list match rows by getGroupId and getChildId across data changes; those
     * ids come from the cursors' id columns.
     */
    @Override
    public final boolean hasStableIds() {
        return true;
    }


    /**
     * Drops and closes only this group's child cursor. loadCursor false means collapsing never
     * creates a holder or starts a loader. Expanding again builds a new holder and calls
     * initLoader anew.
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {
        synchronized (SidemenuAdapter.this) {
            CursorHolder groupHolder = getGroupHolder(groupPosition, false);
            groupHolders.remove(groupPosition);
            if (groupHolder != null && groupHolder.cursor != null) {
                groupHolder.cursor.close();
                // Nulled after closing so a holder reference kept elsewhere sees no cursor rather
                // than a closed one.
                groupHolder.cursor = null;
            }
        }
    }


    /**
     * Always closes all child cursors first, so every change notification makes expanded groups
     * reload their children.
     */
    @Override
    public final void notifyDataSetChanged() {
        clearAndNotify(true);
    }

    @Override
    public final void notifyDataSetInvalidated() {
        closeAllCursors();
        super.notifyDataSetInvalidated();
    }

    /**
     * forceClose false only notifies observers and keeps loaded child cursors;
     * notifyDataSetChanged always passes true.
     */
    public final void clearAndNotify(boolean forceClose) {
        if (forceClose) {
            closeAllCursors();
        }
        super.notifyDataSetChanged();
    }

    /**
     * Closes each holder's cursor, skipping holders whose cursor is still null, then empties the
     * map in one step after the loop.
     */
    public final void closeAllCursors() {
        synchronized (SidemenuAdapter.this) {
            for (int i = groupHolders.size() - 1; i >= 0; i--) {
                CursorHolder holder = groupHolders.valueAt(i);
                if (holder.cursor != null) {
                    holder.cursor.close();
                    holder.cursor = null;
                }
            }
            groupHolders.clear();
        }
    }
    

    /**
     * Binds one group header and returns null, after logging, when the group cursor has no row for
     * groupPosition. Views are reused through the GroupViewHolder tag, so state changed for one
     * group must be reset on every bind.
     */
    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final Cursor cursor = groupData.getCursorAt(groupPosition);
        if (cursor == null) {
            AppLog.error("this should only be called when the cursor is valid");
            return null;
        }

        if (convertView == null) {
            convertView = ((MainScreenController) this).inflater.inflate(R.layout.sidemenu_list_group, parent, false);
            convertView.setTag(new GroupViewHolder(convertView));
        }

        MainScreenController adapter = (MainScreenController) this;
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        View background = holder.backgroundView;
        View addButton = holder.addButton;
        TextView titleView = holder.titleView;
        ImageButton clearButton = holder.clearButton;
        SidemenuFragment fragment = adapter.fragment;
        background.setBackgroundColor(fragment.groupBackgroundColor);
        holder.backgroundView.setVisibility(View.VISIBLE);
        View actionButton = holder.actionButton;
        // Reset on every bind because the mood branch hides this button and the view may next show
        // another group.
        actionButton.setVisibility(View.VISIBLE);

        // Group positions: 0 folders, 1 tags, 2 locations, 3 moods
        int position = cursor.getPosition();
        // Branches on the cursor's own position as left by getCursorAt; rows at positions above 3
        // get only the shared setup, title and arrow.
        if (position == 0) {
            FoldersController folders = adapter.folders;
            // Only one folder can be selected, so a non-null selectedUid enables the clear button
            // and switches to the clear icon.
            if (folders.selectedUid != null) {
                clearButton.setEnabled(true);
                clearButton.setImageResource(R.drawable.ic_folder_clear_white_24dp);
            } else {
                clearButton.setEnabled(false);
                clearButton.setImageResource(R.drawable.ic_folder_white_24dp);
            }
            // New listeners are made on every bind; the title listener captures this bind's
            // isExpanded value, so it reflects the state only as of the last bind.
            clearButton.setOnClickListener(new ClearFolderClickListener(adapter, 4));
            titleView.setOnClickListener(new FoldersTitleClickListener(adapter, isExpanded));
            actionButton.setOnClickListener(new FoldersActionClickListener(adapter, 0));
            addButton.setOnClickListener(new FoldersAddClickListener(fragment, 0));
            // Each bind replaces the controller's change listener with a fresh one for the
            // fragment.
            folders.listener = new FoldersChangedListener(fragment);
        } else if (position == 1) {
            TagsController tags = adapter.tags;
            // Tags allow several selections, so any non-empty selection enables clearing.
            if (tags.selectedUids.size() > 0) {
                clearButton.setEnabled(true);
                clearButton.setImageResource(R.drawable.ic_tags_clear_white_24dp);
            } else {
                clearButton.setEnabled(false);
                clearButton.setImageResource(R.drawable.ic_tag_white_24dp);
            }
            clearButton.setOnClickListener(new ClearTagsClickListener(adapter, 0));
            titleView.setOnClickListener(new TagsTitleClickListener(adapter, isExpanded));
            actionButton.setOnClickListener(new TagsActionClickListener(adapter));
            addButton.setOnClickListener(new TagsAddClickListener(fragment, 0));
            tags.listener = new TagsChangedListener(fragment);
        } else if (position == 2) {
            LocationsController locations = adapter.locations;
            if (locations.selectedUids.size() > 0) {
                clearButton.setEnabled(true);
                clearButton.setImageResource(R.drawable.ic_location_clear_white_24dp);
            } else {
                clearButton.setEnabled(false);
                clearButton.setImageResource(R.drawable.ic_place_white_24dp);
            }
            clearButton.setOnClickListener(new ClearLocationsClickListener(adapter, 1));
            titleView.setOnClickListener(new LocationsTitleClickListener(adapter, isExpanded));
            actionButton.setOnClickListener(new LocationsActionClickListener(adapter, 0));
            addButton.setOnClickListener(new LocationsAddClickListener(fragment, 0));
            locations.listener = new LocationsChangedListener(fragment);
        } else if (position == 3) {
            // Moods set no add listener or change listener here, and the action button is hidden
            // right after its listener is set.
            if (adapter.moods.selectedUid != null) {
                clearButton.setEnabled(true);
                clearButton.setImageResource(R.drawable.ic_mood_x);
            } else {
                clearButton.setEnabled(false);
                clearButton.setImageResource(R.drawable.ic_mood);
            }
            clearButton.setOnClickListener(new ClearMoodClickListener(adapter, 0));
            titleView.setOnClickListener(new MoodsTitleClickListener(adapter, isExpanded));
            actionButton.setOnClickListener(new MoodsActionClickListener(adapter, 0));
            actionButton.setVisibility(View.INVISIBLE);
        }

        // The arrow points down when expanded and right when collapsed, and sits in the left
        // compound drawable slot of the title.
        int arrowRes = isExpanded ? R.drawable.ic_keyboard_arrow_down_white_18dp : R.drawable.ic_keyboard_arrow_right_white_18dp;
        titleView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(MyApp.instance.getResources(), arrowRes, null),
                null, null, null);
        titleView.setText(cursor.getString(cursor.getColumnIndex("title")));

        return convertView;
    }


    /**
     * Binds one child row and picks its kind from the child cursor's columns. A pattern column
     * means folder; otherwise an address column means location; otherwise a missing icon column
     * means tag; otherwise it is a mood. The checks run in that order, so the first match wins.
     * Each branch sets the visibility of colorView, iconView, checkBox and the edit button, since
     * a reused row may have shown another kind. Returns null, after logging, when no child cursor
     * is available.
     */
    @Override
    public final View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        final Cursor cursor = getGroupHolder(groupPosition, true).getCursorAt(childPosition);
        if (cursor != null) {
            if (convertView == null) {
                convertView = ((MainScreenController) this).inflater.inflate(R.layout.sidemenu_list_child, parent, false);
                convertView.setTag(new ChildViewHolder(convertView));
            }

            MainScreenController adapter = (MainScreenController) this;
            if (cursor.getColumnIndex("pattern") != -1) {
                // Folder row
                ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
                FoldersController folders = adapter.folders;
                int textColor = folders.textColor;
                int selectedTextColor = folders.selectedTextColor;
                FolderInfo folder = new FolderInfo(cursor);
                // 0 is fully transparent; it is kept when the folder color is null or cannot be
                // parsed, e.g. '#12', which parseColor rejects.
                int color = 0;
                try {
                    color = Color.parseColor(folder.color);
                } catch (Exception e) {
                }
                ImageView editButton = holder.editButton;
                TextView titleView = holder.titleView;
                TextView countView = holder.countView;
                holder.colorView.setBackgroundColor(color);
                holder.colorView.setVisibility(View.VISIBLE);
                holder.iconView.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.GONE);
                titleView.setText(folder.title);
                countView.setText(String.valueOf(folder.entriesCount));
                String uid = folder.uid;
                // A folder with an empty uid gets no edit button; INVISIBLE keeps the button's
                // space, so titles and counts stay aligned with other rows.
                if (uid.equals("")) {
                    editButton.setVisibility(View.INVISIBLE);
                } else {
                    editButton.setVisibility(View.VISIBLE);
                    editButton.setOnClickListener(new FolderClickListener(folders, folder, 0));
                }
                // StringUtils.equals treats null as equal only to null, so with no selected folder
                // no row is highlighted.
                if (StringUtils.equals(folders.selectedUid, uid)) {
                    titleView.setTextColor(selectedTextColor);
                    countView.setTextColor(selectedTextColor);
                } else {
                    titleView.setTextColor(textColor);
                    countView.setTextColor(textColor);
                }
            } else if (cursor.getColumnIndex("address") != -1) {
                // Location row
                ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
                LocationsController locations = adapter.locations;
                int textColor = locations.textColor;
                int selectedTextColor = locations.selectedTextColor;
                LocationInfo location = new LocationInfo(cursor);
                holder.colorView.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.GONE);
                CheckBox checkBox = holder.checkBox;
                checkBox.setVisibility(View.VISIBLE);
                TextView titleView = holder.titleView;
                titleView.setText(location.getDisplayName());
                TextView countView = holder.countView;
                countView.setText(String.valueOf(location.entriesCount));
                String uid = location.uid;
                // The row with uid 'no_location' gets no edit button but can still be checked and
                // highlighted.
                boolean noLocation = uid.equals("no_location");
                ImageView editButton = holder.editButton;
                if (noLocation) {
                    editButton.setVisibility(View.INVISIBLE);
                } else {
                    editButton.setVisibility(View.VISIBLE);
                    editButton.setOnClickListener(new LocationClickListener(locations, location));
                }
                // Check state and text color both follow membership of the uid in selectedUids;
                // this bind attaches no listener to the checkbox.
                if (locations.selectedUids.contains(uid)) {
                    if (!checkBox.isChecked()) {
                        checkBox.setChecked(true);
                    }
                    titleView.setTextColor(selectedTextColor);
                    countView.setTextColor(selectedTextColor);
                } else {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    }
                    titleView.setTextColor(textColor);
                    countView.setTextColor(textColor);
                }
            } else if (cursor.getColumnIndex("icon") == -1) {
                // Tag row
                ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
                TagsController tags = adapter.tags;
                int textColor = tags.textColor;
                int selectedTextColor = tags.selectedTextColor;
                TagInfo tag = new TagInfo(cursor);
                holder.colorView.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.GONE);
                CheckBox checkBox = holder.checkBox;
                checkBox.setVisibility(View.VISIBLE);
                TextView titleView = holder.titleView;
                titleView.setText(tag.title);
                TextView countView = holder.countView;
                countView.setText(String.valueOf(tag.entriesCount));
                String uid = tag.uid;
                // Like 'no_location', the 'no_tags' row hides only its edit button.
                boolean noTags = uid.equals("no_tags");
                ImageView editButton = holder.editButton;
                if (noTags) {
                    editButton.setVisibility(View.INVISIBLE);
                } else {
                    editButton.setVisibility(View.VISIBLE);
                    editButton.setOnClickListener(new TagClickListener(tags, tag));
                }
                if (tags.selectedUids.contains(uid)) {
                    if (!checkBox.isChecked()) {
                        checkBox.setChecked(true);
                    }
                    titleView.setTextColor(selectedTextColor);
                    countView.setTextColor(selectedTextColor);
                } else {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    }
                    titleView.setTextColor(textColor);
                    countView.setTextColor(textColor);
                }
            } else {
                // Mood row
                ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
                MoodsController moods = adapter.moods;
                int textColor = moods.textColor;
                int selectedTextColor = moods.selectedTextColor;
                // Null strings become empty here, so the equals and the map lookup below never
                // receive null.
                String uid = cursor.getString(cursor.getColumnIndex("uid"));
                if (uid == null) {
                    uid = "";
                }
                String title = cursor.getString(cursor.getColumnIndex("title"));
                if (title == null) {
                    title = "";
                }
                String color = cursor.getString(cursor.getColumnIndex("color"));
                if (color == null) {
                    color = "";
                }
                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                if (icon == null) {
                    icon = "";
                }
                cursor.getInt(cursor.getColumnIndex("weight"));
                int entriesCount = cursor.getInt(cursor.getColumnIndex("entries_count"));
                TextView titleView = holder.titleView;
                ImageView iconView = holder.iconView;
                TextView countView = holder.countView;
                holder.colorView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
                titleView.setText(title);
                holder.editButton.setVisibility(View.INVISIBLE);
                try {
                    Color.parseColor(color);
                } catch (Exception e) {
                }
                try {
                    // An icon with no asset entry throws here. The image view is then cleared
                    // instead of keeping whatever drawable the recycled row had.
                    DefaultMoodAssets assets = (DefaultMoodAssets) DefaultMoodAssets.ASSETS_BY_ICON.get(icon);
                    iconView.setImageDrawable(ContextCompat.getDrawable(iconView.getContext(), assets.iconRes));
                } catch (Exception e) {
                    iconView.setImageDrawable(null);
                }
                countView.setText(String.valueOf(entriesCount));
                // An empty uid still never matches a null selectedUid, since StringUtils.equals
                // compares null only with null.
                if (StringUtils.equals(moods.selectedUid, uid)) {
                    titleView.setTextColor(selectedTextColor);
                    countView.setTextColor(selectedTextColor);
                } else {
                    titleView.setTextColor(textColor);
                    countView.setTextColor(textColor);
                }
            }

        } else {
            AppLog.error("this should only be called when the cursor is valid");
            return null;
        }

        return convertView;
    }
}
