/*
 * Renumbers every category's position by list order and recounts its entries off the UI thread,
 * writing a row only when a stored value differs. Afterwards it asks the main screen's side menu
 * to refresh. doInBackground delegates to reorderCategories, logs any exception, and always
 * returns true. onPostExecute then runs on the UI thread.
 */
package com.valtalio.Diaro.Categories;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;

import com.valtalio.Diaro.Diaro;
import com.valtalio.Diaro.Other.Static;

import java.util.ArrayList;

/**
 * 
 * Async task for reordering and recalculating entries count for categories.
 *
 */
public class ReorderCategoriesAsync extends AsyncTask<Object, String, Boolean> {

	private SharedPreferences mPrefs;
	private Context mContext;

	private ArrayList<CategoryInfo> mCategoriesArrayList;

	/**
	 * A null or empty list makes the task load all categories itself, as the add/edit dialog does.
	 */
	public ReorderCategoriesAsync(Context context, SharedPreferences prefs, ArrayList<CategoryInfo> categoriesArrayList) {
		this.mContext = context;
		this.mPrefs = prefs;
		this.mCategoriesArrayList = categoriesArrayList;
	}

	@Override
	protected Boolean doInBackground(Object... params) {

		try {
			reorderCategories(mCategoriesArrayList);

		} catch (Exception ex) {
			Static.logError("ReorderCategoriesAsync doInBackground() e: " + ex);
		}

		return true;
	}

	private void reorderCategories(ArrayList<CategoryInfo> categoriesArrayList) {
		Static.logError("reorderCategories() categoriesArrayList: " + categoriesArrayList);

		// if categoriesArrayList is null or empty, retrieve it from database
		if(categoriesArrayList==null || categoriesArrayList.size()==0){
			categoriesArrayList = new ArrayList<CategoryInfo>();

			Cursor categoriesCursor = Static.getDB(mContext, mPrefs).getAllCategories("diaro_categories", "", "", null);

			int categoriesCount = categoriesCursor.getCount();

			for (int i = 0; i < categoriesCount; i++) {
				// Each CategoryInfo reads the cursor's current row, so moveToNext comes after the
				// construction.
				CategoryInfo categoryInfo = new CategoryInfo(categoriesCursor);
				categoriesArrayList.add(categoryInfo);

				categoriesCursor.moveToNext();
			}

			categoriesCursor.close();
		}

		// recalculate entries count and position, and update them if they're different
		final int count = categoriesArrayList.size();
		// Each category's stored values are compared with new ones. Position becomes i + 1 in list
		// order, so three categories get 1, 2 and 3, and count comes from a fresh recount of
		// entries.
		for (int i = 0; i < count; i++) {

			// current position
			int currentPosition = 0;
			try {
				// A missing or non-numeric stored position leaves 0, which differs from every new
				// position and so forces a write.
				currentPosition = Integer.parseInt(Static.getDB(mContext, mPrefs).getRowValueByUID("diaro_categories", categoriesArrayList.get(i).categoryUID, "position"));
			} catch (Exception e) {
			}

			// current category count
			int currentCategoryCount = 0;
			try {
				// A missing stored count reads as 0, so it forces a write only when the recount is
				// non-zero.
				currentCategoryCount = Integer.parseInt(Static.getDB(mContext, mPrefs).getRowValueByUID("diaro_categories", categoriesArrayList.get(i).categoryUID, "count"));
			} catch (Exception e) {
			}

			// new position
			categoriesArrayList.get(i).categoryPosition = i + 1;

			// new category count
			categoriesArrayList.get(i).categoryCount = Static.getDB(mContext, mPrefs).getRecalculatedCategoryEntriesCount(categoriesArrayList.get(i).categoryUID);

			// update position or category count if different
			final boolean positionMustUpdated = (currentPosition != categoriesArrayList.get(i).categoryPosition);
			final boolean countMustUpdated = (currentCategoryCount != categoriesArrayList.get(i).categoryCount);
			// Only rows whose position or count changed are written, and rev is set to 1 with each
			// write. A new category saved with position 0 always differs and is rewritten.
			if (positionMustUpdated || countMustUpdated) {
				Static.logError("reorderCategories() currentPosition: " + currentPosition + ", categoriesArrayList.get(i).categoryPosition: " + categoriesArrayList.get(i).categoryPosition);
				Static.logError("reorderCategories() currentCategoryCount: " + currentCategoryCount + ", categoriesArrayList.get(i).categoryCount: " + categoriesArrayList.get(i).categoryCount);
				ContentValues cv = new ContentValues();
				cv.put("position", categoriesArrayList.get(i).categoryPosition);
				cv.put("count", categoriesArrayList.get(i).categoryCount);
				cv.put("rev", "1");
				Static.getDB(mContext, mPrefs).updateRow("diaro_categories", categoriesArrayList.get(i).categoryUID, cv);
			}

		}

	}

	@Override
	protected void onPostExecute(Boolean result) {
		Static.logError("ReorderCategoriesAsync onPostExecute()");

		// The cast expects the context to be the Diaro activity. When the task was started from
		// another activity, such as the add/edit dialog, the cast throws and the exception is only
		// logged.
		try {
			((Diaro) mContext).sideMenu.categoriesListClass.categoriesAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			Static.logError("ReorderCategoriesAsync onPostExecute() e: " + e);
		}

	}

}
