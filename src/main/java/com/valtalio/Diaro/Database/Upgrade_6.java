/*
 * Sets the synced_rev column of diaro_photos rows to an empty string through DBAdapter.updateRows,
 * passing an empty selection.
 */
package com.valtalio.Diaro.Database;

import android.content.ContentValues;

public class Upgrade_6 {

	public Upgrade_6(DBAdapter mDbAdapter) {

		ContentValues cv = new ContentValues();
		cv.put("synced_rev", "");
		mDbAdapter.updateRows("diaro_photos", "", cv);
	}

}
