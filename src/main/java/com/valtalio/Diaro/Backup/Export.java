/*
 * Dumps an optional device list and four app tables into a single XML file through the inner
 * Exporter, which writes raw tag strings to a buffered file stream. All the work happens in the
 * constructor: it opens the file, writes the database element, then devices if given, then each
 * table in a fixed order, and closes the stream. CreateBackupFile only constructs it and relies on
 * the rethrown exception to detect failure.
 */
package com.valtalio.Diaro.Backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.valtalio.Diaro.Other.DiaroDevice;
import com.valtalio.Diaro.Other.Static;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes tables as XML: <database>, a <table name='...'> for each non-empty table, <r> for each
 * row and <c n='column'> for each value. An exception is logged, the file closed and the exception
 * rethrown, so the caller does not go on with an incomplete file.
 */
public class Export {
	private Context mContext;
	private Exporter _exporter;
	private SharedPreferences mPrefs;

	public Export(Context context, SharedPreferences prefs, String xmlFilePath, boolean exportDeleted, ArrayList<DiaroDevice> diaroDevicesArrayList) throws Exception {
		Static.logError("--- Export() ---");

		mContext = context;
		mPrefs = prefs;

		try {
			File myXmlFile = new File(xmlFilePath);

			// createNewFile returns false when the file exists, and FileOutputStream then
			// truncates it, so an older export at the same path is overwritten.
			myXmlFile.createNewFile();
			FileOutputStream FOS = new FileOutputStream(myXmlFile);
			BufferedOutputStream BOS = new BufferedOutputStream(FOS);
			// Assigned only after both streams open, so if opening fails the catch block finds
			// _exporter null and skips closing.
			_exporter = new Exporter(BOS);

			_exporter.startDbExport();

			if (diaroDevicesArrayList != null) {
				exportDevices(diaroDevicesArrayList);
			}

			// Export categories, tags, entries and deleted items:

			ArrayList<String> databaseTablesArrayList = new ArrayList<String>();
			// This list order fixes the order of table sections in the file.
			databaseTablesArrayList.add("diaro_categories");
			databaseTablesArrayList.add("diaro_tags");
			databaseTablesArrayList.add("diaro_entries");
			databaseTablesArrayList.add("diaro_deleted");

			for (int t = 0; t < databaseTablesArrayList.size(); t++) {
				String fullTableName = databaseTablesArrayList.get(t);

				exportTable(fullTableName);
			}
			_exporter.endDbExport();
			_exporter.close();
		} catch (Exception e) {
			Static.logError("Export e: " + e);
			if (_exporter != null) {
				try {
					_exporter.close();
				} catch (IOException ignored) {
				}
			}
			throw e;
		}
	}

	/**
	 * Prepends this device to the caller's list, changing that list, then writes one row per
	 * device while dropping repeats of this device's uid after the first. Example: [A, me, B]
	 * becomes [me, A, me, B]; the first me is written and sets the flag, A is written, the second
	 * me is skipped, B is written, giving me, A, B.
	 */
	private void exportDevices(ArrayList<DiaroDevice> diaroDevicesArrayList) throws Exception {
		Static.logError("exportDevices()");

		// Put this device's info first
		diaroDevicesArrayList.add(0, Static.getMyDevice(mContext));

		_exporter.startTable("diaro_devices");

		boolean myDeviceExported = false;

		int numRows = diaroDevicesArrayList.size();

		for (int i = 0; i < numRows; i++) {
			DiaroDevice o = diaroDevicesArrayList.get(i);

			if (!myDeviceExported || (!o.deviceUID.equals(Static.getMyDevice(mContext).deviceUID))) {
				_exporter.startRow();
				_exporter.addColumn("uid", o.deviceUID);
				_exporter.addColumn("device_name", o.deviceName);
				_exporter.addColumn("os", o.deviceOS);
				_exporter.addColumn("diaro_version", o.deviceDiaroVersion);
				_exporter.addColumn("sync_date", String.valueOf(o.deviceSyncDate));
				_exporter.endRow();
			}

			if (o.deviceUID.equals(Static.getMyDevice(mContext).deviceUID)) {
				myDeviceExported = true;
			}
		}
		_exporter.endTable();
	}

	/**
	 * Writes every row of the table except the _id, rev and tagsCount columns; a table with no
	 * rows writes no table element at all. The cursor is closed in finally even when a write
	 * throws.
	 */
	private void exportTable(String fullTableName) throws Exception {
		String SQL = "SELECT * FROM " + fullTableName;
		Cursor dbCursor = Static.getDB(mContext, mPrefs).mydb.rawQuery(SQL, new String[] {});
		try {
		int numcols = dbCursor.getColumnCount();
		// The cursor is positioned before the loop, and each pass reads the current row and then
		// advances, so exactly getCount rows are read.
		dbCursor.moveToFirst();
		int numRows = dbCursor.getCount();

		if (numRows > 0) {

			_exporter.startTable(fullTableName);

			for (int i = 0; i < numRows; i++) {
				_exporter.startRow();

				for (int c = 0; c < numcols; c++) {
					String name = dbCursor.getColumnName(c);
					// A null column value ends up as the text "null" once addColumn concatenates
					// it.
					String val = dbCursor.getString(c);

					if (name.equals("_id") || name.equals("rev") || name.equals("tagsCount")) {
						// skip
					} else {
						_exporter.addColumn(name, val);
					}
				}
				_exporter.endRow();
				dbCursor.moveToNext();
			}

			_exporter.endTable();
		}

		} finally {
			dbCursor.close();
		}
	}

	/**
	 * Each method writes one fixed fragment; nothing tracks nesting, so callers must pair start
	 * and end calls themselves.
	 */
	private class Exporter {
		private BufferedOutputStream _bos;

		private static final String START_DB = "<database>";
		private static final String END_DB = "\n</database>";

		private static final String START_TABLE = "\n<table name='";
		private static final String END_TABLE = "\n</table>";

		private static final String START_ROW = "\n<r>";
		private static final String END_ROW = "\n</r>";

		private static final String START_COL = "\n   <c n='";
		private static final String CLOSING_WITH_TICK = "'>";
		private static final String END_COL = "</c>";

		public Exporter(BufferedOutputStream bos) {
			_bos = bos;
		}

		public void close() throws IOException {
			if (_bos != null) {
				_bos.close();
			}
		}

		public void startDbExport() throws IOException {
			// getBytes uses the platform default charset, which sets the encoding of the whole
			// file.
			_bos.write(START_DB.getBytes());
		}

		public void endDbExport() throws IOException {
			_bos.write(END_DB.getBytes());
		}

		public void startTable(String tableName) throws IOException {
			// For example, startTable("diaro_tags") writes a newline followed by <table
			// name='diaro_tags'>.
			String stg = START_TABLE + tableName + CLOSING_WITH_TICK;
			_bos.write(stg.getBytes());
		}

		public void endTable() throws IOException {
			_bos.write(END_TABLE.getBytes());
		}

		public void startRow() throws IOException {
			_bos.write(START_ROW.getBytes());
		}

		public void endRow() throws IOException {
			_bos.write(END_ROW.getBytes());
		}

		public void addColumn(String name, String val) throws IOException {

			// Only these free-text columns are wrapped in CDATA; every other value, and all table
			// and column names, go into the file as given.
			if (name.equals("entry_name") || name.equals("text") || name.equals("gps_location") || name.equals("category_name")
					|| name.equals("tag_name") || name.equals("device_name")) {
				val = "<![CDATA[" + val + "]]>";
			}

			String stg = START_COL + name + CLOSING_WITH_TICK + val + END_COL;
			_bos.write(stg.getBytes());
		}
	}
}
