/*
 * Builds the sliding side menu of the main diary screen and keeps it current: a category list with
 * two fixed rows for all entries and for entries without a category, a tag list, a sync status
 * button and a settings button. The constructor finds views in the given layout, installs click
 * handlers, fills counts and lists, then restores the scroll position and sync text. Filter state
 * (filterCategoryUID, filterTagsArrayList, sideMenuListYPosition) lives on the host activity, read
 * by casting it to Diaro, so the activity passed in must be a Diaro. Add, edit and confirm dialogs
 * start as activities for result, and the delete methods write through Static.getDB and then
 * adjust the activity's filters.
 */
package com.valtalio.Diaro;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtalio.Diaro.ActivityTypes.Type_SlidingFragmentActivity;
import com.valtalio.Diaro.Categories.CategoriesSortableListClass;
import com.valtalio.Diaro.Categories.DialogCategoryAddEdit;
import com.valtalio.Diaro.Categories.TouchListView;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.Utility;
import com.valtalio.Diaro.Settings.ActivitySettings;
import com.valtalio.Diaro.Tags.DialogTagAddEdit;
import com.valtalio.Diaro.Tags.TagInfo;
import com.valtalio.Diaro.Tags.TagsAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class DiaroSideMenu {

    /**
     * Host activity; every method that reads or changes filters casts it to Diaro.
     */
    private Type_SlidingFragmentActivity mActivity;

    private LinearLayout mLayout;

    public ScrollView scrollView;

    private TextView syncFirstLine;
    public TextView syncSecondLine;
    public ProgressBar sideMenuSyncProgressBar;

    private TouchListView categoriesListView;
    /**
     * Public so other code can reach its categoriesAdapter; markActiveCategory uses that adapter
     * to highlight the filtered category.
     */
    public CategoriesSortableListClass categoriesListClass;

    private TextView allCategoriesRowName;
    private TextView allCategoriesRowCount;
    private TextView noCategoryRowName;
    private TextView noCategoryRowCount;

    private ListView tagsListView;
    private TextView tagsHeader;
    /**
     * Starts out null; createTagsList replaces both the list and its adapter each time it runs.
     */
    public ArrayList<TagInfo> tagsArrayList;
    public TagsAdapter tagsAdapter;

    public DiaroSideMenu(Type_SlidingFragmentActivity activity, LinearLayout sideMenuLayout) {

        mActivity = activity;
        mLayout = sideMenuLayout;

        // Kept because updateScrollPosition scrolls it after layout.
        scrollView = mLayout.findViewById(R.id.SIDEMENU_SCROLLVIEW);

        // ----------------------------------------------------------------

        Drawable drawable = mActivity.diaroState.getUIColorDrawable();

        // CATEGORIES
        View sideMenuCategories = mLayout.findViewById(R.id.SIDEMENU_CATEGORIES);
        // The categories and tags sections share one drawable instance from diaroState.
        sideMenuCategories.setBackgroundDrawable(drawable);

        View newCategoryButton = mLayout.findViewById(R.id.NEW_CATEGORY);
        newCategoryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four button handlers ignores clicks while the activity is paused, so
                // no dialog or activity is started then.
                if (!mActivity.diaroState.activityIsPaused) {
                    // Passing null gives the intent a null categoryUID extra.
                    showCategoryAddEditDialog(null);
                }
            }
        });

        // TAGS
        View sideMenuTags = mLayout.findViewById(R.id.SIDEMENU_TAGS);
        sideMenuTags.setBackgroundDrawable(drawable);

        View newTagButton = mLayout.findViewById(R.id.NEW_TAG);
        newTagButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mActivity.diaroState.activityIsPaused) {
                    showTagAddEditDialog(null);
                }
            }
        });

        // SYNC
        LinearLayout syncButton = mLayout.findViewById(R.id.SYNC);
        // Stored as fields because updateSyncStatus rewrites these two lines whenever the sync
        // state changes.
        syncFirstLine = syncButton.findViewById(R.id.SYNC_FIRST_LINE);
        syncSecondLine = syncButton.findViewById(R.id.SYNC_SECOND_LINE);

        // The debug indicator shows only in debug builds; the Amazon indicator needs both a debug
        // build and an Amazon install.
        if (Static.isDebug()) {
            LinearLayout debugIndicator = mLayout.findViewById(R.id.DEBUG_INDICATOR);
            debugIndicator.setVisibility(View.VISIBLE);
        }

        if (Static.isDebug() && Static.isForAmazon(mActivity)) {
            LinearLayout amazonIndicator = mLayout.findViewById(R.id.AMAZON_INDICATOR);
            amazonIndicator.setVisibility(View.VISIBLE);
        }

        syncButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mActivity.diaroState.activityIsPaused) {
                    syncButtonAction();
                }
            }
        });

        // SYNC PROGRESSBAR
        sideMenuSyncProgressBar = mLayout.findViewById(R.id.SIDEMENU_PROGRESS);

        // SETTINGS
        View settingsButton = mLayout.findViewById(R.id.SETTINGS);
        settingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mActivity.diaroState.activityIsPaused) {
                    openSettingsActivity();
                }
            }
        });

        // --------------------------------------------------
        // Setting up DRAGGABLE CATEGORIES:
        categoriesListView = mLayout.findViewById(R.id.CATEGORIES_LIST);

        // The sortable list class owns the categories ListView and builds its rows;
        // refreshCategoriesList rebuilds through it later.
        categoriesListClass = new CategoriesSortableListClass(mActivity, mActivity.diaroState.prefs, categoriesListView);

        // Setting All categories and No category rows
        LinearLayout allCategoriesRow = mLayout.findViewById(R.id.ALL_CATEGORIES_ROW);

        View grippy1 = allCategoriesRow.findViewById(R.id.GRIPPY);
        // INVISIBLE rather than GONE keeps the grip's space, so these fixed rows line up with the
        // sortable rows below them.
        grippy1.setVisibility(View.INVISIBLE);

        allCategoriesRowName = allCategoriesRow.findViewById(R.id.CATEGORY_NAME);
        allCategoriesRowName.setText(R.string.all_entries);

        allCategoriesRowCount = allCategoriesRow.findViewById(R.id.CATEGORY_COUNT);

        LinearLayout noCategoryRow = mLayout.findViewById(R.id.NO_CATEGORY_ROW);

        View grippy2 = noCategoryRow.findViewById(R.id.GRIPPY);
        grippy2.setVisibility(View.INVISIBLE);

        noCategoryRowName = noCategoryRow.findViewById(R.id.CATEGORY_NAME);
        noCategoryRowName.setText(R.string.unspecified_category_name);

        noCategoryRowCount = noCategoryRow.findViewById(R.id.CATEGORY_COUNT);

        // An empty string is the filter value for all entries, the same value markActiveCategory
        // checks to highlight this row.
        allCategoriesRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Diaro) mActivity).showClickedCategoryEntries("");
            }
        });

        // The filter value "0" selects entries with no category; markActiveCategory highlights
        // this row for it.
        noCategoryRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Diaro) mActivity).showClickedCategoryEntries("0");
            }
        });

        // Must run after all four row TextViews are found, since both calls write to them.
        updateAllAndNoCategoryRowsCount();

        markActiveCategory();

        // --------------------------------------------------
        // Setting up TAGS:
        tagsListView = mLayout.findViewById(R.id.TAGS_LIST);
        // Found before createTagsList, which calls updateTagsHeaderIcon and so writes to this
        // header.
        tagsHeader = mLayout.findViewById(R.id.TAGS_HEADER);

        // --------------------------------------------------
        // Stretching LISTVIEWs after items creating
        createTagsList();

        // --------------------------------------------------
        updateScrollPosition();

        // Runs last; besides setting the sync text it clears the activity's syncInProgress flag.
        updateSyncStatus();

    }

    /**
     * Chooses the two sync lines from pro status, the stored account name and the stored last sync
     * value. Every branch ends by clearing syncInProgress and rebuilding the options menu.
     */
    public void updateSyncStatus() {
        Static.logError("");

        // Without pro, the promotional text shows whatever the connection state is.
        if (!Static.isProVersion(mActivity, mActivity.diaroState.prefs)) {
            syncFirstLine.setText(mActivity.getString(R.string.get_pro_version_and_sync));
            syncSecondLine.setText(mActivity.getString(R.string.with_dropbox));
        } else {
            String dropboxAccount = mActivity.diaroState.prefs.getString("diaro.dropbox_account_connected", null);

            Static.logError("dropboxAccount: " + dropboxAccount);

            // No stored account name yet: a logged-in client means the connection is still being
            // set up, otherwise the user has not connected.
            if (dropboxAccount == null) {
                Static.logError("mActivity.diaroState.dropboxConnect.mLoggedIn: " + mActivity.diaroState.dropboxConnect.mLoggedIn);
                if (mActivity.diaroState.dropboxConnect.mLoggedIn) {
                    syncFirstLine.setText(mActivity.getString(R.string.connecting_with_dropbox));
                    syncSecondLine.setText(mActivity.getString(R.string.please_wait));
                } else {
                    syncFirstLine.setText(mActivity.getString(R.string.connect_and_sync));
                    syncSecondLine.setText(mActivity.getString(R.string.with_dropbox));
                }

            } else {
                syncFirstLine.setText(dropboxAccount);

                // One stored value carries both time and status: a positive value is the time in
                // milliseconds, -1 means failed, -2 means canceled, and 0 (the default) or any
                // other negative value shows never synced.
                long lastSyncDate = mActivity.diaroState.prefs.getLong("diaro.dropbox_last_sync_date", 0);
                Static.logError("lastSyncDate: " + lastSyncDate);

                if (lastSyncDate > 0) {
                    Calendar rightNow = Calendar.getInstance();
                    rightNow.setTimeInMillis(lastSyncDate);
                    // Calendar.MONTH counts from zero, so March (2) becomes 3 before getMonth is
                    // called.
                    int intMD = rightNow.get(Calendar.MONTH) + 1;
                    String dateM = mActivity.diaroState.getMonth(intMD, 3);
                    String dateD = Static.getDigitWithFrontZero(rightNow.get(Calendar.DAY_OF_MONTH));
                    String dateTime = Static.getFormattedDateByTime(lastSyncDate, mActivity.diaroState.timeFormat);
                    syncSecondLine.setText(mActivity.getString(R.string.last_sync) + ": " + dateM + " "
                            + dateD + " " + dateTime);
                } else if (lastSyncDate == -1) {
                    syncSecondLine.setText(mActivity.getString(R.string.sync_failed));
                } else if (lastSyncDate == -2) {
                    syncSecondLine.setText(mActivity.getString(R.string.sync_canceled));
                } else {
                    syncSecondLine.setText(mActivity.getString(R.string.never_synced));
                }

            }

        }

        // Reached from every branch, so opening or refreshing the side menu always clears the sync
        // flag.
        mActivity.syncInProgress = false;
        mActivity.supportInvalidateOptionsMenu();
    }

    /**
     * The header works as a clear-filter button only while tag filters are selected; with none
     * selected it is not clickable and shows the plain icon.
     */
    public void updateTagsHeaderIcon() {
        if (((Diaro) mActivity).filterTagsArrayList.size() == 0) {
            tagsHeader.setClickable(false);
            tagsHeader.setCompoundDrawablesWithIntrinsicBounds(
                    mActivity.getResources().getDrawable(R.drawable.ic_collections_labels), null, null, null);
        } else {
            tagsHeader.setClickable(true);
            tagsHeader.setCompoundDrawablesWithIntrinsicBounds(
                    mActivity.getResources().getDrawable(R.drawable.ic_collections_labels_clear), null, null, null);
            // Set each time tag filters exist and replaces any earlier listener; a click clears
            // the adapter's checks, redraws them and shows the entries again.
            tagsHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagsAdapter.clearSelections();
                    tagsAdapter.notifyDataSetChanged();
                    ((Diaro) mActivity).showClickedTagsEntries();
                }
            });
        }
    }

    /**
     * Sizes both lists to their rows through Utility; call it after either list's contents change.
     */
    public void strechListViews() {
        Utility.setListViewHeightBasedOnChildren(categoriesListView);
        Utility.setListViewHeightBasedOnChildren(tagsListView);
    }

    private void updateAllAndNoCategoryRowsCount() {
        // Two separate database counts, one for entries without a category and one for all
        // entries.
        int noCategoryEntriesCount = Static.getDB(mActivity, mActivity.diaroState.prefs).getNoCategoryEntriesCount();
        noCategoryRowCount.setText(String.valueOf(noCategoryEntriesCount));

        int allCategoriesEntriesCount = Static.getDB(mActivity, mActivity.diaroState.prefs).getAllEntriesCount();
        allCategoriesRowCount.setText(String.valueOf(allCategoriesEntriesCount));
    }

    /**
     * Order matters: rebuild the rows, refresh the fixed-row counts, size the list to its new
     * rows, then reapply the highlight to the rebuilt adapter.
     */
    public void refreshCategoriesList() {
        Static.logError("");
        categoriesListClass.createCategoriesList();
        updateAllAndNoCategoryRowsCount();
        Utility.setListViewHeightBasedOnChildren(categoriesListView);
        markActiveCategory();
    }

    private void updateScrollPosition() {
        // post defers the scroll until the view has laid out, so scrollTo acts on measured content
        // rather than an empty ScrollView.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, ((Diaro) mActivity).sideMenuListYPosition);
            }
        });
    }

    public void createTagsList() {
        // Each call makes a new list and adapter, so any adapter held from an earlier call is no
        // longer the one shown.
        tagsArrayList = new ArrayList<TagInfo>();
        tagsAdapter = new TagsAdapter(mActivity, mActivity.diaroState.prefs, R.layout.checkbox_tag_row, tagsArrayList);
        tagsAdapter.inSideMenu = true;
        // The adapter's selected tags come from the activity's current tag filter.
        tagsAdapter.setSelectedTagsArrayList(((Diaro) mActivity).filterTagsArrayList);
        tagsListView.setAdapter(tagsAdapter);

        // Resized after the adapter is set, so the height covers the new rows.
        Utility.setListViewHeightBasedOnChildren(tagsListView);

        updateTagsHeaderIcon();
    }

    public void showCategoryAddEditDialog(String categoryUID) {

        // Every dialog-opening method here sets this flag before starting the activity;
        // openSettingsActivity does not.
        mActivity.diaroState.dialogActivityIsOpen = true;

        Intent intent = new Intent(mActivity, DialogCategoryAddEdit.class);
        intent.putExtra("categoryUID", categoryUID);

        // The result comes back to the activity's onActivityResult under request code 7.
        mActivity.startActivityForResult(intent, 7);
    }

    public void showCategoryDeleteConfirmDialog(String categoryUID) {

        mActivity.diaroState.dialogActivityIsOpen = true;

        Intent intent = new Intent(mActivity, DialogConfirm.class);
        // The title goes in as a string resource id (an int), not as text.
        intent.putExtra("title", R.string.delete);
        intent.putExtra("rowUID", categoryUID);

        String categoryName = Static.getDB(mActivity, mActivity.diaroState.prefs)
                .getRowValueByUID("diaro_categories", categoryUID, "category_name");
        // Replaces the literal "%s" in the translated question with the category's stored name.
        String message = mActivity.getString(R.string.category_delete_question).replace("%s", categoryName);
        intent.putExtra("message", message);

        intent.putExtra("icon", R.drawable.ic_alerts_and_states_warning);

        // Request code 29 lets the activity tell a category delete confirmation apart from the tag
        // one (27).
        mActivity.startActivityForResult(intent, 29);
    }

    public void showTagAddEditDialog(String tagUID) {

        mActivity.diaroState.dialogActivityIsOpen = true;

        Intent intent = new Intent(mActivity, DialogTagAddEdit.class);
        intent.putExtra("tagUID", tagUID);

        // Request code 8 for the tag add or edit dialog.
        mActivity.startActivityForResult(intent, 8);
    }

    public void showTagDeleteConfirmDialog(String tagUID) {

        mActivity.diaroState.dialogActivityIsOpen = true;

        Intent intent = new Intent(mActivity, DialogConfirm.class);
        intent.putExtra("title", R.string.delete);
        intent.putExtra("rowUID", tagUID);

        // Unlike the category delete, this message has no tag name filled in.
        intent.putExtra("message", mActivity.getString(R.string.tag_alert_message));

        intent.putExtra("icon", R.drawable.ic_alerts_and_states_warning);

        mActivity.startActivityForResult(intent, 27);
    }

    public void openSettingsActivity() {

        Intent intent = new Intent(mActivity, ActivitySettings.class);
        // Puts an extra with an empty key and empty value.
        intent.putExtra("", "");

        // Request code 9 for the settings activity.
        mActivity.startActivityForResult(intent, 9);
    }

    /**
     * Resets both fixed rows to grey, then whitens at most one of them. When the filter is a real
     * category UID neither fixed row is white and the adapter marks that category instead.
     */
    public void markActiveCategory() {

        allCategoriesRowName.setTextColor(mActivity.getResources().getColor(R.color.grey));
        allCategoriesRowCount.setTextColor(mActivity.getResources().getColor(R.color.grey));
        noCategoryRowName.setTextColor(mActivity.getResources().getColor(R.color.grey));
        noCategoryRowCount.setTextColor(mActivity.getResources().getColor(R.color.grey));

        if (((Diaro) mActivity).filterCategoryUID.equals("")) {
            allCategoriesRowName.setTextColor(mActivity.getResources().getColor(R.color.white_color));
            allCategoriesRowCount.setTextColor(mActivity.getResources().getColor(R.color.white_color));
        } else if (((Diaro) mActivity).filterCategoryUID.equals("0")) {
            noCategoryRowName.setTextColor(mActivity.getResources().getColor(R.color.white_color));
            noCategoryRowCount.setTextColor(mActivity.getResources().getColor(R.color.white_color));
        }

        categoriesListClass.categoriesAdapter.markCategory(((Diaro) mActivity).filterCategoryUID);
    }

    public void deleteCategory(String categoryUID) {

        // The category UID is recorded in diaro_deleted before its row is removed; each entry
        // below follows the same order.
        Static.getDB(mActivity, mActivity.diaroState.prefs)
                .insertToDeletedTable("diaro_deleted", categoryUID, mActivity);

        Static.getDB(mActivity, mActivity.diaroState.prefs).deleteRowByUID("diaro_categories", categoryUID);

        // Deleting category entries from archive
        Cursor categoryEntriesCursor = Static.getDB(mActivity, mActivity.diaroState.prefs)
                .getAllEntries("diaro_entries",
                        "WHERE parent=" + DatabaseUtils.sqlEscapeString(String.valueOf(categoryUID)), "", null);

        // The loop runs getCount times and advances the cursor one row at the end of each pass.
        int numRows = categoryEntriesCursor.getCount();

        for (int i = 0; i < numRows; i++) {

            String entryUID = categoryEntriesCursor.getString(categoryEntriesCursor.getColumnIndex("uid"));

            Static.getDB(mActivity, mActivity.diaroState.prefs).insertToDeletedTable("diaro_deleted", entryUID, mActivity);

            Static.getDB(mActivity, mActivity.diaroState.prefs).deleteRowByUID("diaro_entries", entryUID);

            // Deleting entry from Diaro entries list.
            ((Diaro) mActivity).removeEntryFromArrayList(entryUID);

            // Deleting entry photo (marked deleted first, so sync deletes it from Dropbox too)
            for (String photoPath : DiaroState.readPhotoDirectoryOnSDCard(entryUID)) {
                // Only the file name of each photo path is passed to the database update.
                Static.getDB(mActivity, mActivity.diaroState.prefs).updatePhotoRowOnDelete(entryUID, new File(photoPath).getName());
            }
            // Then removes the entry's whole photo directory from storage.
            Static.deleteFileOrDirectory(new File(Static.PATH_MEDIA_PHOTO + "/" + entryUID));

            categoryEntriesCursor.moveToNext();
        }

        // Closed after the loop so the cursor does not stay open.
        categoryEntriesCursor.close();

        // If the deleted category was the active filter, the filter goes back to all entries so it
        // does not point at a removed category.
        if (((Diaro) mActivity).filterCategoryUID.equals(categoryUID)) {
            ((Diaro) mActivity).filterCategoryUID = "";
        }
    }

    public void deleteTag(String tagUID) {
        // Order: strip the tag from entries, record its UID in diaro_deleted, delete the tag row,
        // then drop it from the active filter.
        Static.getDB(mActivity, mActivity.diaroState.prefs).deleteTagFromEntries(tagUID);
        Static.getDB(mActivity, mActivity.diaroState.prefs).insertToDeletedTable("diaro_deleted", tagUID, mActivity);
        Static.getDB(mActivity, mActivity.diaroState.prefs).deleteRowByUID("diaro_tags", tagUID);

        // remove(Object) takes out only the first matching UID.
        if (((Diaro) mActivity).filterTagsArrayList.contains(tagUID)) {
            ((Diaro) mActivity).filterTagsArrayList.remove(tagUID);
        }
    }

    /**
     * Non-pro users go to the purchase screen; pro users trigger a manual sync by broadcasting
     * DO_SWITCH_MANUAL_SYNC to the receiver in the service.
     */
    public void syncButtonAction() {
        if (!Static.isProVersion(mActivity, mActivity.diaroState.prefs)) {
            mActivity.diaroState.goToBuyProVersionActivity();
        } else {
            Static.sendDiaroBroadcast(mActivity, "BROADCAST_RECEIVER_IN_SERVICE", "DO_SWITCH_MANUAL_SYNC", null);
        }
    }

}
