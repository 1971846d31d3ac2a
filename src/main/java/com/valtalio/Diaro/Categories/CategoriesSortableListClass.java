/*
 * Keeps a drag-sortable list of all categories. It loads them from the database into a list that
 * it shares with a side-menu CategoriesAdapter attached to a TouchListView. After every load and
 * every drop it starts ReorderCategoriesAsync with the current order. Before a new reorder task
 * starts, the one before it is cancelled. createCategoriesList runs from the constructor and can
 * be called again to reload.
 */
package com.valtalio.Diaro.Categories;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.util.ArrayList;

public class CategoriesSortableListClass {
    private Context mContext;
    private SharedPreferences mPrefs;
    private Cursor categoriesCursor;
    /**
     * The same object is given to the adapter, so it must be changed in place (clear, add,
     * remove), never replaced.
     */
    public ArrayList<CategoryInfo> categoriesArrayList;
    public CategoriesAdapter categoriesAdapter;
    private TouchListView listView;
    private ReorderCategoriesAsync reorderCategoriesAsyncTask;

    public CategoriesSortableListClass(Context context, SharedPreferences prefs, TouchListView list) {
        Static.logError("CategoriesListClass context: " + context);
        mContext = context;
        mPrefs = prefs;

        listView = list;
        categoriesArrayList = new ArrayList<CategoryInfo>();
        // true makes the rows respond to taps and long presses.
        categoriesAdapter = new CategoriesAdapter(mContext, categoriesArrayList, R.layout.category_touch_row, true);
        listView.setAdapter(categoriesAdapter);

        createCategoriesList();

        // Drag n Drop listener for the TouchListView.
        listView.setDropListener(onDrop);
    }

    // Drop listener using interface function drop().
    // Moves the dragged entry from its old position to the new one.
    private TouchListView.DropListener onDrop = new TouchListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // For [A, B, C], drop(0, 2) removes A and inserts it at index 2, giving [B, C, A].
            CategoryInfo item = categoriesArrayList.get(from);
            categoriesArrayList.remove(item);
            categoriesArrayList.add(to, item);

            // The reorder task receives the list after the move.
            executeReorderCategoriesAsync();

            categoriesAdapter.notifyDataSetChanged();
        }
    };

    // Private function to execute task for reordering categories.
    private void executeReorderCategoriesAsync() {
        // Any earlier reorder task is asked to stop before a new one starts with the latest order.
        cancelReorderCategoriesAsyncTask();
        reorderCategoriesAsyncTask = new ReorderCategoriesAsync(mContext, mPrefs, categoriesArrayList);
        reorderCategoriesAsyncTask.execute();
    }

    // Cancels asynctask to reorder categories in database.
    public void cancelReorderCategoriesAsyncTask() {
        try {
            // Before the first task is created the field is null. The catch swallows the resulting
            // exception, so this can be called at any time.
            reorderCategoriesAsyncTask.cancel(true);
        } catch (Exception e) {

        }
    }

    // Function to create arraylist of all categories and then inform listview about changes.
    public void createCategoriesList() {
        Static.logError("createCategoriesList()");

        categoriesArrayList.clear();

        categoriesCursor = Static.getDB(mContext, mPrefs).getAllCategories("diaro_categories", "", "", null);
        int categoriesCount = categoriesCursor.getCount();
        for (int i = 0; i < categoriesCount; i++) {
            // CategoryInfo reads the cursor's current row, so moveToNext comes after the read.
            CategoryInfo o = new CategoryInfo(categoriesCursor);
            categoriesArrayList.add(o);
            categoriesCursor.moveToNext();
        }
        // The list holds copied strings and ints, so it stays valid after the cursor is closed.
        categoriesCursor.close();
        categoriesAdapter.notifyDataSetChanged();

        // Each load is followed by a reorder task run on the order just loaded.
        executeReorderCategoriesAsync();
    }
}
