/*
 * Stores a diary's entries, categories, tags, deletion records and photo records in one SQLite
 * database, with every table name starting with "diaro_". The constructor opens the database
 * through the nested helper. On first creation the helper builds each table under a "_new" name,
 * seeds default rows, renames the table and gives rows UIDs; an upgrade runs Upgrade_6 inside a
 * transaction. All public methods share the mydb handle, and updates and checked inserts on any
 * table whose name does not end in "_new" set the "diaro.data_changed" preference. For sync, the
 * current tables are copied into "_new" twins, matched and edited there with the same*Exists and
 * tag helpers, then copied back.
 */
package com.valtalio.Diaro.Database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtalio.Diaro.Other.DiaroDevice;
import com.valtalio.Diaro.Other.GenerationOfUID;
import com.valtalio.Diaro.Other.SqlPair;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.StringPair;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class DBAdapter {

	/**
	 * Created on first use in insertToDeletedTable from the Context passed there; its deviceUID
	 * seeds the synced_devices column of every deletion record.
	 */
	private DiaroDevice myDevice;

	private static final String DB_NAME = "DiaroDB";

	/**
	 * Assigned by the helper's constructor through getWritableDatabase and reassigned in onCreate
	 * and onUpgrade. It stays null if opening threw, and the methods below use it without a null
	 * check, so they need a successful open.
	 */
	public SQLiteDatabase mydb;

	/**
	 * Receives the "diaro.data_changed" flag written by setDataChanged.
	 */
	private SharedPreferences mPrefs;
	/**
	 * The app's versionCode is used as the SQLite schema version, so installing a build with a
	 * higher versionCode makes SQLiteOpenHelper call onUpgrade. It stays 0 if the package lookup
	 * in the constructor fails.
	 */
	private int DB_VERSION;

	/**
	 * Table names are kept without the prefix; callers prepend DB_PREFIX, so TABLE_ENTRIES becomes
	 * the SQL table diaro_entries. The "_new" names are temporary twins used during creation and
	 * sync.
	 */
	public static final String TABLE_ENTRIES = "entries";
	public static final String TABLE_ENTRIES_NEW = "entries_new";
	public static final String TABLE_CATEGORIES = "categories";
	public static final String TABLE_CATEGORIES_NEW = "categories_new";
	public static final String TABLE_TAGS = "tags";
	public static final String TABLE_TAGS_NEW = "tags_new";
	public static final String TABLE_DEVICES = "devices";
	public static final String TABLE_DELETED = "deleted";
	public static final String TABLE_DELETED_NEW = "deleted_new";
	public static final String TABLE_PHOTOS = "photos";
	public static final String TABLE_PHOTOS_NEW = "photos_new";

	// TABLE PREFIXES
	public static final String DB_PREFIX = "diaro_";

	// TABLE ENTRIES
	public static final String KEY_ID = "_id";
	/**
	 * A text id that identifies a row across devices and sync, while _id is only the local
	 * autoincrement key.
	 */
	public static final String KEY_UID = "uid";
	/**
	 * "1" marks a row changed locally and waiting for sync; resetAllRevs and isNewDataToSync rely
	 * on that value, and updateUidAndRev sets "0".
	 */
	public static final String KEY_REV = "rev";
	public static final String KEY_ENTRY_DATE = "date";
	public static final String KEY_ENTRY_NAME = "entry_name";
	public static final String KEY_ENTRY_TEXT = "text";
	/**
	 * Holds the UID of the entry's category; "0" is the value getNoCategoryEntriesCount treats as
	 * having no category.
	 */
	public static final String KEY_ENTRY_PARENT = "parent";
	public static final String KEY_ENTRY_GPS_COORDINATES = "gps_coord";
	public static final String KEY_ENTRY_GPS_LOCATION = "gps_location";
	/**
	 * Tag UIDs wrapped in commas on both sides, e.g. ",u1,u2,", so a LIKE '%,u1,%' pattern matches
	 * only a whole UID.
	 */
	public static final String KEY_ENTRY_TAGS = "tags";
	public static final String KEY_ENTRY_TAGS_COUNT = "tagsCount";
	public static final String KEY_ENTRY_PHOTO_COUNT = "photoCount";

	/**
	 * Leaves out _id, so the copy into the current table in copyDataFromTempTablesToNormal lets
	 * the target assign fresh _id values.
	 */
	public static final String ENTRY_KEYS_ARRAY[] = {KEY_UID, KEY_REV,
			KEY_ENTRY_DATE, KEY_ENTRY_NAME, KEY_ENTRY_TEXT, KEY_ENTRY_PARENT,
			KEY_ENTRY_GPS_COORDINATES, KEY_ENTRY_GPS_LOCATION, KEY_ENTRY_TAGS,
			KEY_ENTRY_TAGS_COUNT, KEY_ENTRY_PHOTO_COUNT};

	// TABLE CATEGORIES
	public static final String KEY_CATEGORY_NAME = "category_name";
	public static final String KEY_CATEGORY_COLOR = "category_color";
	public static final String KEY_CATEGORY_COUNT = "count";
	public static final String KEY_CATEGORY_POSITION = "position";
	public static final String KEY_CATEGORY_PATTERN = "pattern";
	public static final String KEY_CATEGORY_FONT = "font";

	/**
	 * Same column list idea as ENTRY_KEYS_ARRAY, used in the same copy; these are named columns,
	 * so the order differing from the create statement does not matter here.
	 */
	public static final String CATEGORY_KEYS_ARRAY[] = {KEY_UID, KEY_REV,
			KEY_CATEGORY_NAME, KEY_CATEGORY_COLOR, KEY_CATEGORY_COUNT,
			KEY_CATEGORY_POSITION, KEY_CATEGORY_PATTERN, KEY_CATEGORY_FONT};

	// TABLE TAGS
	public static final String KEY_TAG_NAME = "tag_name";

	public static final String TAG_KEYS_ARRAY[] = {KEY_UID, KEY_REV,
			KEY_TAG_NAME};

	// TABLE DELETED
	public static final String KEY_DELETED_SYNCED_DEVICES = "synced_devices";

	// TABLE PHOTOS
	public static final String KEY_PHOTOS_ENTRY_UID = "entry_uid";
	public static final String KEY_PHOTOS_FILENAME = "filename";
	/**
	 * Reset to "" whenever a photo row is created or marked deleted.
	 */
	public static final String KEY_PHOTOS_SYNCED_REV = "synced_rev";
	/**
	 * 0 for a present photo, 1 once updatePhotoRowOnDelete has marked it.
	 */
	public static final String KEY_PHOTOS_DELETED = "deleted";

	private Context mContext;

	/**
	 * Every create statement targets the "_new" name. onCreate seeds and then renames it to the
	 * current name, and createTempTables runs it unchanged to make the sync twin.
	 */
	private String table_entries_new_sql = "CREATE TABLE "
			+ DB_PREFIX
			+ TABLE_ENTRIES_NEW
			+ " ("
			+ KEY_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
			+ KEY_UID
			+ " TEXT,"
			+ KEY_REV
			+ " INTEGER,"
			+ KEY_ENTRY_DATE
			+ " LONG,"
			+ KEY_ENTRY_NAME
			+ " TEXT,"
			+ KEY_ENTRY_TEXT
			+ " TEXT,"
			+ KEY_ENTRY_PARENT
			+ " TEXT,"
			+ KEY_ENTRY_GPS_COORDINATES
			+ " TEXT,"
			+ KEY_ENTRY_GPS_LOCATION
			+ " TEXT,"
			+ KEY_ENTRY_TAGS
			+ " TEXT,"
			+ KEY_ENTRY_TAGS_COUNT
			+ " INTEGER,"
			+ KEY_ENTRY_PHOTO_COUNT + " INTEGER)";

	/**
	 * Font comes before pattern here, so the positional SELECT * copies in
	 * copyDataFromNormalTablesToTemp need the current categories table to have this same column
	 * order.
	 */
	private String table_categories_new_sql = "CREATE TABLE "
			+ DB_PREFIX
			+ TABLE_CATEGORIES_NEW
			+ " ("
			+ KEY_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
			+ KEY_UID
			+ " TEXT,"
			+ KEY_REV
			+ " INTEGER,"
			+ KEY_CATEGORY_NAME
			+ " TEXT,"
			+ KEY_CATEGORY_COLOR
			+ " TEXT,"
			+ KEY_CATEGORY_COUNT
			+ " INTEGER,"
			+ KEY_CATEGORY_POSITION
			+ " INTEGER,"
			+ KEY_CATEGORY_FONT
			+ " TEXT,"
			+ KEY_CATEGORY_PATTERN + " TEXT)";

	private String table_tags_new_sql = "CREATE TABLE "
			+ DB_PREFIX
			+ TABLE_TAGS_NEW
			+ " ("
			+ KEY_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
			+ KEY_UID + " TEXT," + KEY_REV + " INTEGER," + KEY_TAG_NAME
			+ " TEXT)";

	/**
	 * The _id column is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite keeps no
	 * sqlite_sequence row for this table.
	 */
	private String table_deleted_new_sql = "CREATE TABLE " + DB_PREFIX
			+ TABLE_DELETED_NEW + " (" + KEY_ID + " INTEGER PRIMARY KEY,"
			+ KEY_UID + " TEXT," + KEY_DELETED_SYNCED_DEVICES + " TEXT)";

	/**
	 * Created only in onCreate; createTempTables and dropTempTables have no photos twin.
	 */
	private String table_photos_new_sql = "CREATE TABLE "
			+ DB_PREFIX
			+ TABLE_PHOTOS_NEW
			+ " ("
			+ KEY_ID
			+ " INTEGER PRIMARY KEY,"
			+ KEY_PHOTOS_ENTRY_UID
			+ " TEXT,"
			+ KEY_PHOTOS_FILENAME
			+ " TEXT,"
			+ KEY_PHOTOS_SYNCED_REV
			+ " TEXT, "
			+ KEY_PHOTOS_DELETED + " INTEGER)";

	/**
	 * The helper created here is not kept; what it leaves behind is mydb being open. A
	 * NameNotFoundException from the version lookup is swallowed.
	 */
	public DBAdapter(Context ctx, SharedPreferences preferences) {
		// Определяет версию БД
		try {
			DB_VERSION = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {}
		this.mContext = ctx;
		this.mPrefs = preferences;
		// Must run after DB_VERSION, mContext and mPrefs are set, because the helper's constructor
		// and callbacks read them.
		new DatabaseHelper(mContext);
	}

	// Собственно работа с таблицей

	private class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * getWritableDatabase runs onCreate or onUpgrade, when needed, before it returns, so the
		 * cleanup below always sees the finished schema.
		 */
		DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
			Static.logError("");
			try {
				mydb = this.getWritableDatabase();
				Static.logError("DATABASE OPENED");
			} catch (Exception e) {
				Static.logError("error: " + e);
			}

			// A category with UID "0" is first written to the deleted table, so sync can learn of
			// its removal, and only then removed. insertToDatabase skips the insert if "0" is
			// already in the deleted table, so running this at every open adds no duplicates.
			if (mydb != null) {
				createDirs();
				// Check if category with UID = "0" exist.
				String obsoleteCategoryUID = getRowValueByUID(DB_PREFIX + TABLE_CATEGORIES,
						"0", KEY_UID);
				if (obsoleteCategoryUID != null) {
					// Insert obsolete category to deleted table.
					insertToDeletedTable(DB_PREFIX + TABLE_DELETED, "0", context);
					// Delete category with UID = "0" from database.
					deleteRowByUID(DB_PREFIX + TABLE_CATEGORIES, "0");
				}
			}
		}

		/**
		 * Each table is made in the same order: create the "_new" table, insert seed rows with no
		 * UID, rename to the current name, then let updateUidAndRev fill UID and rev. The renamed
		 * current names are what updateUidAndRev and getRowUIDByID query.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			mydb = db;

			// Create categories

			mydb.execSQL(table_categories_new_sql);

			String category_name = "Business";
			String category_color = "#008000";
			String category_count = "0";
			String category_position = "1";
			String category_font = "";
			String category_pattern = "";

			// Count and position are quoted text, but the INTEGER columns store them as numbers
			// through SQLite type affinity. The font and pattern columns get empty strings.
			mydb.execSQL("INSERT INTO " + DB_PREFIX + TABLE_CATEGORIES_NEW + " ("
					+ KEY_CATEGORY_NAME + "," + KEY_CATEGORY_COLOR + ","
					+ KEY_CATEGORY_COUNT + "," + KEY_CATEGORY_POSITION + ","
					+ KEY_CATEGORY_FONT + "," + KEY_CATEGORY_PATTERN
					+ ") VALUES ('" + category_name + "','" + category_color
					+ "','" + category_count + "','" + category_position + "'"
					+ ",'" + category_font + "','" + category_pattern + "')");

			category_name = "Entertainment";
			category_color = "#AA00D5";
			category_count = "0";
			category_position = "2";

			mydb.execSQL("INSERT INTO " + DB_PREFIX + TABLE_CATEGORIES_NEW + " ("
					+ KEY_CATEGORY_NAME + "," + KEY_CATEGORY_COLOR + ","
					+ KEY_CATEGORY_COUNT + "," + KEY_CATEGORY_POSITION + ","
					+ KEY_CATEGORY_FONT + "," + KEY_CATEGORY_PATTERN
					+ ") VALUES ('" + category_name + "','" + category_color
					+ "','" + category_count + "','" + category_position + "'"
					+ ",'" + category_font + "','" + category_pattern + "')");

			category_name = "Friends";
			category_color = "#9B4939";
			category_count = "0";
			category_position = "3";

			mydb.execSQL("INSERT INTO " + DB_PREFIX + TABLE_CATEGORIES_NEW + " ("
					+ KEY_CATEGORY_NAME + "," + KEY_CATEGORY_COLOR + ","
					+ KEY_CATEGORY_COUNT + "," + KEY_CATEGORY_POSITION + ","
					+ KEY_CATEGORY_FONT + "," + KEY_CATEGORY_PATTERN
					+ ") VALUES ('" + category_name + "','" + category_color
					+ "','" + category_count + "','" + category_position + "'"
					+ ",'" + category_font + "','" + category_pattern + "')");

			category_name = "Love";
			category_color = "#B30000";
			category_count = "0";
			category_position = "4";

			mydb.execSQL("INSERT INTO " + DB_PREFIX + TABLE_CATEGORIES_NEW + " ("
					+ KEY_CATEGORY_NAME + "," + KEY_CATEGORY_COLOR + ","
					+ KEY_CATEGORY_COUNT + "," + KEY_CATEGORY_POSITION + ","
					+ KEY_CATEGORY_FONT + "," + KEY_CATEGORY_PATTERN
					+ ") VALUES ('" + category_name + "','" + category_color
					+ "','" + category_count + "','" + category_position + "'"
					+ ",'" + category_font + "','" + category_pattern + "')");

			category_name = "Vacations";
			category_color = "#FDAFAF";
			category_count = "0";
			category_position = "5";

			mydb.execSQL("INSERT INTO " + DB_PREFIX + TABLE_CATEGORIES_NEW + " ("
					+ KEY_CATEGORY_NAME + "," + KEY_CATEGORY_COLOR + ","
					+ KEY_CATEGORY_COUNT + "," + KEY_CATEGORY_POSITION + ","
					+ KEY_CATEGORY_FONT + "," + KEY_CATEGORY_PATTERN
					+ ") VALUES ('" + category_name + "','" + category_color
					+ "','" + category_count + "','" + category_position + "'"
					+ ",'" + category_font + "','" + category_pattern + "')");

			// After the rename the table name no longer ends in "_new", so the UID updates made
			// next set the data-changed flag.
			mydb.execSQL("ALTER TABLE " + DB_PREFIX + TABLE_CATEGORIES_NEW
					+ " RENAME TO " + DB_PREFIX + TABLE_CATEGORIES);

			// Gives each seed category a generated UID and rev "0"; see updateUidAndRev for how
			// the UID is chosen.
			updateUidAndRev(TABLE_CATEGORIES);

			// Create tags

			mydb.execSQL(table_tags_new_sql);

			String tag_name = "Dream";

			mydb.execSQL("INSERT INTO " + DB_PREFIX + TABLE_TAGS_NEW + " ("
					+ KEY_TAG_NAME + ") VALUES ('" + tag_name + "')");

			tag_name = "Idea";

			mydb.execSQL("INSERT INTO " + DB_PREFIX + TABLE_TAGS_NEW + " ("
					+ KEY_TAG_NAME + ") VALUES ('" + tag_name + "')");

			tag_name = "Movie";

			mydb.execSQL("INSERT INTO " + DB_PREFIX + TABLE_TAGS_NEW + " ("
					+ KEY_TAG_NAME + ") VALUES ('" + tag_name + "')");

			mydb.execSQL("ALTER TABLE " + DB_PREFIX + TABLE_TAGS_NEW
					+ " RENAME TO " + DB_PREFIX + TABLE_TAGS);

			updateUidAndRev(TABLE_TAGS);

			// In a freshly created AUTOINCREMENT table the three tags inserted above get _id 1, 2
			// and 3 in insertion order, so these return the UIDs of Dream, Idea and Movie.
			String tagUid1 = getRowUIDByID(DB_PREFIX + DBAdapter.TABLE_TAGS, 1);
			String tagUid2 = getRowUIDByID(DB_PREFIX + DBAdapter.TABLE_TAGS, 2);
			String tagUid3 = getRowUIDByID(DB_PREFIX + DBAdapter.TABLE_TAGS, 3);

			// Create entries


			mydb.execSQL(table_entries_new_sql);

			String name = "Get started with Diaro app!";
			String text = "To start using Diaro app you should know:\n" +
					"- HOW TO USE DIARO APP\n" +
					"Create new entries, categories or tags by using \"+\" buttons. " +
					"Long tap on created items to get more options.\n" +
					"Browse your entries using List or Calendar views.\n" +
					"Use search to find entries by any keyword in the title or text, " +
					"filter results by category or tags using side menu.\n" +
					"\n" +
					"- HOW TO CUSTOMIZE\n" +
					"Set different backgrounds and text fonts for each category. " +
					"All entries in customized categories will have different look.\n" +
					"Diaro language, text size, time format, etc. " +
					"can be changed in Diaro Settings -> Appearance.\n" +
					"\n" +
					"- HOW TO PROTECT YOUR DATA\n" +
					"To secure access to the app, set Security Code in Diaro Settings -> General Settings.\n" +
					"Also, to avoid accidental loss of your data, " +
					"do not forget to make backups regularly using Diaro Settings -> Backup & Restore.\n" +
					"\n" +
					"- HOW TO SYNC YOUR DATA\n" +
					"You can have the same entries synced across all your Android devices. " +
					"Just click Sync button at the bottom of the side menu.\n" +
					"Also, you can manage your entries using Diaro Online version (www.journal-online.example) from any web browser.\n" +
					"Sync is available in PRO version only.";

			// An SQL expression, not a literal: it is inserted unquoted below, so SQLite evaluates
			// it to the current Unix time in seconds times 1000, giving milliseconds.
			String date = "strftime('%s','now')*1000";
			String parent = "0";

			String gps_coord = "";
			String gps_location = "";

			// Builds the comma-wrapped form, e.g. ",t1,t2,t3," for three tag UIDs, with tagsCount
			// matching the three of them.
			String tags = ","+tagUid1+","+tagUid2+","+tagUid3+",";
			String tagsCount = "3";
			String photoCount = "0";

			// The date goes in unquoted so its expression is evaluated; all other values are
			// quoted string literals.
			mydb.execSQL("INSERT INTO " + DB_PREFIX + TABLE_ENTRIES_NEW + " ("
					+ KEY_ENTRY_DATE + "," + KEY_ENTRY_NAME + ","
					+ KEY_ENTRY_TEXT + "," + KEY_ENTRY_PARENT + ","
					+ KEY_ENTRY_GPS_COORDINATES + "," + KEY_ENTRY_GPS_LOCATION + ","
					+ KEY_ENTRY_TAGS + "," + KEY_ENTRY_TAGS_COUNT + ","
					+ KEY_ENTRY_PHOTO_COUNT + ") VALUES (" + date
					+ ",'" + name + "','" + text + "'," + "'" + parent + "'," + "'"
					+ gps_coord + "'," + "'" + gps_location + "'," + "'" + tags
					+ "','" + tagsCount + "','" + photoCount + "')");

			mydb.execSQL("ALTER TABLE " + DB_PREFIX + TABLE_ENTRIES_NEW
					+ " RENAME TO " + DB_PREFIX + TABLE_ENTRIES);

			updateUidAndRev(TABLE_ENTRIES);

			// Create deleted
			mydb.execSQL(table_deleted_new_sql);
			mydb.execSQL("ALTER TABLE " + DB_PREFIX + TABLE_DELETED_NEW + " RENAME TO " + DB_PREFIX + TABLE_DELETED);

			// Create photos
			mydb.execSQL(table_photos_new_sql);
			mydb.execSQL("ALTER TABLE " + DB_PREFIX + TABLE_PHOTOS_NEW + " RENAME TO " + DB_PREFIX + TABLE_PHOTOS);

			// Set version
			mydb.setVersion(DB_VERSION);

		}

		/**
		 * Walks every row of the current table named by tableName (without prefix). Only rows
		 * whose UID is null or "" get a new UID and rev "0"; rows that already have a UID are left
		 * alone. The cursor is moved manually, numRows times, from the first row.
		 */
		private void updateUidAndRev(String tableName) {
			Cursor allData = mydb.rawQuery("SELECT " + KEY_ID + ", "+KEY_UID+" FROM "
					+ DB_PREFIX + tableName, null);
			// move to first
			allData.moveToFirst();
			// get number of rows
			int numRows = allData.getCount();
			// go through all rows
			for (int i = 0; i < numRows; ++i) {
				// get values
				long rowID = allData.getLong(allData.getColumnIndex(KEY_ID));
				String rowUID = allData.getString(allData.getColumnIndex(KEY_UID));
				Static.logError("tableName: "+tableName+", rowID: "+rowID+", rowUID: "+rowUID);
				if (rowUID != null && rowUID.equals("")) {
					rowUID = null;
				}
				if (rowUID == null) {
					String newUID;
					// Only a categories row with _id 0 keeps the fixed UID "0"; every other row
					// gets a UID from GenerationOfUID, seeded with the table name plus the loop
					// index, e.g. "tags2" for the third tag row.
					if(tableName.equals(DBAdapter.TABLE_CATEGORIES) && rowID==0) {
						newUID = "0";
					}else {
						GenerationOfUID genObj = new GenerationOfUID(mContext);
						newUID = genObj.generateUID(tableName+i);
					}
					ContentValues cv = new ContentValues();
					cv.put(KEY_UID, newUID);
					cv.put(KEY_REV, "0");
					// Matches by the local _id, because the row has no UID yet to match on.
					updateRows(DBAdapter.DB_PREFIX + tableName, KEY_ID + "='" + rowID + "'", cv);
					Static.logError("tableName: "+tableName+", rowID: "+rowID+", newUID: "+newUID);
				}
				// Go to next row
				allData.moveToNext();
			}
			// close cursor
			allData.close();
		}

		/**
		 * Each mkdirs is wrapped on its own, so a failure on one path is ignored and does not stop
		 * the others.
		 */
		private void createDirs() {
			// Create temp folder.
			try {
				new File(Static.PATH_TEMP).mkdirs();
			} catch (Exception e) {}

			// Create Backup folder.
			try {
				new File(Static.PATH_SD_BACKUP).mkdirs();
			} catch (Exception e) {}

			// Create photo directories.
			try {
				new File(Static.PATH_MEDIA_PHOTO).mkdirs();
			} catch (Exception e) {}
		}

		/**
		 * mydb is pointed at the database being upgraded before Upgrade_6 runs, since Upgrade_6
		 * receives this adapter rather than db. Any exception is logged and skips
		 * setTransactionSuccessful, so endTransaction rolls back the changes made inside the try.
		 * createDirs runs after the transaction whether or not it committed.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			mydb = db;
			mydb.beginTransaction();

			Static.logError("Doing DB upgrade from " + oldVersion + " to " + newVersion);

			try {
				// Upgrade databases from version less than 6.
				if (oldVersion < 6) {
					new Upgrade_6(DBAdapter.this);
				}

				// Set version of db.
				mydb.setVersion(newVersion);
				mydb.setTransactionSuccessful();

			} catch (Exception e) {
				Static.logError("error: " + e);
			} finally {
				mydb.endTransaction();
			}
			
			createDirs();
		}
	}

	/**
	 * Closing errors are swallowed. After this, mydb is closed and the query methods cannot use it
	 * until a new adapter opens the database.
	 */
	public void sqlClose() {
		try {
			if (mydb.isOpen()) {
				mydb.close();
			}
			Static.logError("DATABASE CLOSED");
		} catch (Exception e) {
		}
	}

	/*
	 * Common methods
	 */
	public void resetAllRevs() {
		// Passes "_new", the import case; because those names end in "_new", the updates do not
		// set the data-changed flag.
		resetAllRevs("_new");
	}

	public void resetAllRevs(String tableSuffix) {
		// A rev of "1" marks a row changed locally and still waiting for sync. This turns those
		// marks back to "0" in the tables ending in tableSuffix: "_new" during an import, so the
		// data-changed flag is not set, or "" for the current tables after an upload.
		ContentValues cv = new ContentValues();
		cv.put(KEY_REV, "0");
		// Assign revision to entries
		updateRows(DBAdapter.DB_PREFIX + DBAdapter.TABLE_ENTRIES + tableSuffix, KEY_REV
				+ "='1'", cv);
		// Assign revision to categories
		updateRows(DBAdapter.DB_PREFIX + DBAdapter.TABLE_CATEGORIES + tableSuffix, KEY_REV
				+ "='1'", cv);
		// Assign revision to tags
		updateRows(DBAdapter.DB_PREFIX + DBAdapter.TABLE_TAGS + tableSuffix, KEY_REV
				+ "='1'", cv);
	}

	// Get entries count with NO category parent

	public int getNoCategoryEntriesCount() {
		// Counts by fetching matching _id rows and using the cursor's row count; the parent is
		// compared with the text '0'.
		Cursor c = mydb.rawQuery("SELECT " + KEY_ID + " FROM "
				+ DB_PREFIX + TABLE_ENTRIES + " WHERE " + KEY_ENTRY_PARENT + "='"
				+ 0 + "'", null);
		int count = c.getCount();
		c.close();
		return count;
	}

	// Row operations
	// get all rows

	public Cursor getAllEntriesWithParent(String dbTable, String whereClause,
                                          String limit, String[] selectionArgs) {

		// When the entries table passed in is the "_new" twin, it is joined with the "_new"
		// categories, so the join stays within one set of tables. whereClause and limit are raw
		// SQL fragments placed as given: whereClause must be empty or start with WHERE and may use
		// the aliases de and dc.
		String table = TABLE_CATEGORIES;
		if (dbTable.equals(DBAdapter.DB_PREFIX + DBAdapter.TABLE_ENTRIES_NEW)) {
			table = TABLE_CATEGORIES_NEW;
		}

		// A LEFT JOIN keeps entries whose parent has no matching category; their category name and
		// color come back null. Rows are ordered newest date first, with UID breaking ties.
		Cursor c = mydb.rawQuery("SELECT de.*" + ", dc." + KEY_CATEGORY_NAME
				+ ", dc." + KEY_CATEGORY_COLOR + " FROM "
				+ dbTable + " de LEFT JOIN " + DB_PREFIX + table
				+ " dc ON de." + KEY_ENTRY_PARENT + "=dc." + KEY_UID + " "
				+ whereClause + " ORDER by " + "de." + KEY_ENTRY_DATE
				+ " DESC, de." + KEY_UID + " DESC " + limit, selectionArgs);

		// Moves a cursor to the first row
		c.moveToFirst();

		return c;
	}

	// Sync
	public Cursor getAllEntries(String dbTable, String whereClause,
			String limit, String[] selectionArgs) {

		// whereClause and limit are spliced in as written, and selectionArgs binds any "?" in
		// them. The returned cursor is already on its first row, and the caller must close it.
		Cursor c = mydb.rawQuery("SELECT * FROM " + dbTable
				+ " " + whereClause + " " + limit, selectionArgs);

		// Moves a cursor to the first row
		c.moveToFirst();

		return c;
	}

	/**
	 * count(*) always returns exactly one row, so reading column 0 after moveToFirst is valid even
	 * when the table is empty.
	 */
	public int getAllEntriesCount() {
		Cursor c = mydb.rawQuery("SELECT count(*) FROM " + DB_PREFIX
				+ TABLE_ENTRIES, null);

		c.moveToFirst();
		int totalCount = c.getInt(0);
		c.close();
		return totalCount;
	}

	// get all rows

	public Cursor getAllEntriesUIDandParent() {
		// Reads the "_new" entries twin, not the current table.
		Cursor c = mydb.rawQuery("SELECT " + KEY_UID + ", " + KEY_ENTRY_PARENT
				+ " FROM " + DB_PREFIX + TABLE_ENTRIES_NEW, null);

		// Moves a cursor to the first row
		c.moveToFirst();

		return c;
	}

	// Check if same entry is already exist
	public StringPair sameEntryExists(String xmlItemUID, boolean checkSameTexts, String xmlItemText, ContentValues cv) {

		// Looks in the "_new" entries twin for a row with the same UID or, when checkSameTexts is
		// set, for a row with the same text, location, parent, tags and photo count. Either way it
		// returns the first match's UID and rev, or a pair of nulls when nothing matches.
		String nExistingItemUID = null;
		String nExistingItemRev = null;
		String[] selArgs = new String[] {String.valueOf(xmlItemUID)};
		String whereClause = "WHERE uid=?";
		if (checkSameTexts) {
			// Values are bound as arguments; null values are compared as the text "null"
			selArgs = new String[] {xmlItemText,
					String.valueOf(cv.getAsString(DBAdapter.KEY_ENTRY_GPS_LOCATION)),
					String.valueOf(cv.getAsString(DBAdapter.KEY_ENTRY_PARENT)),
					String.valueOf(cv.getAsString(DBAdapter.KEY_ENTRY_TAGS)),
					String.valueOf(cv.getAsString(DBAdapter.KEY_ENTRY_PHOTO_COUNT))};
			whereClause = "WHERE text=? AND gps_location=? AND parent=? AND tags=? AND photoCount=?";
		}

		Cursor c = getAllEntries(DBAdapter.DB_PREFIX + DBAdapter.TABLE_ENTRIES_NEW,
				whereClause, "LIMIT 1", selArgs);

		// If cursor not empty it means that entry already exists, add its UID to array
		if (c.getCount() > 0) {
			// No moveToFirst is needed here because getAllEntries already positioned the cursor.
			nExistingItemUID = c.getString(c.getColumnIndex(KEY_UID));
			nExistingItemRev = c.getString(c.getColumnIndex(KEY_REV));
		}

		c.close();
		
		return new StringPair(nExistingItemUID, nExistingItemRev);
	}

	// get row by uid

	public Cursor getEntryByUID(String rowUID) {

		// Adds the category's name, pattern, font and color to the entry's columns. Those four are
		// null when the parent matches no category; the cursor is empty when the UID matches no
		// entry.
		Cursor c = mydb
				.rawQuery(
						"SELECT de.*" + ", dc."
								+ KEY_CATEGORY_NAME + ", dc."
								+ KEY_CATEGORY_PATTERN + ", dc."
								+ KEY_CATEGORY_FONT + ", dc."
								+ KEY_CATEGORY_COLOR + " FROM " + DB_PREFIX
								+ TABLE_ENTRIES + " de LEFT JOIN "
								+ DB_PREFIX + TABLE_CATEGORIES
								+ " dc ON de." + KEY_ENTRY_PARENT + "=dc."
								+ KEY_UID + " WHERE de." + KEY_UID + "=?",
						new String[] {String.valueOf(rowUID)});

		c.moveToFirst();

		return c;
	}

	// get row UID by ID

	public String getRowUIDByID(String dbTable, long rowID) {

		// Returns null when no row has that _id, or when the row's uid is null.
		String rowUID = null;

		Cursor c = mydb.rawQuery("SELECT " + KEY_UID + " FROM " + dbTable
				+ " WHERE " + KEY_ID + "=" + "'" + rowID + "'", null);

		c.moveToFirst();

		if (c.getCount() > 0) {
			// uid column index
			int uid_cIndex = c.getColumnIndex(KEY_UID);

			rowUID = c.getString(uid_cIndex);
		}

		c.close();

		return rowUID;

	}

	// get row KEY_VALUE by UID

	public String getRowValueByUID(String dbTable, String rowUID, String rowKey) {

		// rowKey is spliced into the SELECT as a column name. The UID goes through String.valueOf,
		// so a null rowUID is looked up as the text "null". Returns the first matching row's
		// value, or null when no row matches or the value is null.
		String value = null;

		Cursor c = mydb.rawQuery("SELECT " + rowKey + " FROM " + dbTable
				+ " WHERE " + KEY_UID + "=?", new String[] {String.valueOf(rowUID)});

		c.moveToFirst();

		if (c.getCount() > 0) {
			int cIndex = c.getColumnIndex(rowKey);

			value = c.getString(cIndex);
		}

		c.close();

		return value;

	}

	/**
	 * Exceptions are logged and 0 is returned.
	 */
	public int updateRow(String dbTable, String rowUID, ContentValues args) {
		// The loop body returns on its first pass either way; only a nonzero update count sets the
		// data-changed flag.
		while (true) {
			try {
				int updatedRows = 0;
				updatedRows = mydb.update(dbTable, args, KEY_UID + "=?",
						new String[] {String.valueOf(rowUID)});
				// If something updated
				if (updatedRows > 0) {
					// Mark that data changed
					setDataChanged(dbTable);
				}
				return updatedRows;
			} catch (Exception e) {
				Static.logError("error: " + e);
				return 0;
			}
		}
	}

	/**
	 * The whereClause is used as raw SQL with no bound arguments, e.g. "_id='5'" from
	 * updateUidAndRev.
	 */
	public int updateRows(String dbTable, String whereClause, ContentValues args) {
		return updateRows(dbTable, whereClause, null, args);
	}

	/**
	 * Same error rule as updateRow. The data-changed flag is set only when at least one row
	 * changed.
	 */
	private int updateRows(String dbTable, String whereClause, String[] whereArgs, ContentValues args) {
		// Logs the table, condition and values first, then updates and flags the change through
		// setDataChanged when at least one row was hit.
		Static.logError("fullTableName: " + dbTable + ", whereClause: " + whereClause + ", cv: " + args);
		while (true) {
			try {
				int updatedRows = 0;
				updatedRows = mydb.update(dbTable, args, whereClause, whereArgs);
				// If something updated
				if (updatedRows > 0) {
					// Mark that data changed
					setDataChanged(dbTable);
				}
				return updatedRows;
			} catch (Exception e) {
				Static.logError("error: " + e);
				return 0;
			}
		}
	}

	/**
	 * Writes one deletion record such as uid X with synced_devices ",dev1,". It goes through
	 * insertToDatabase, so a UID already present in that deleted table is not inserted again.
	 */
	public void insertToDeletedTable(String dbTable, String rowUID, Context ctx) {
		if (myDevice == null) {
			myDevice = new DiaroDevice(ctx);
		}

		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_UID, rowUID);
		initialValues.put(KEY_DELETED_SYNCED_DEVICES, "," + myDevice.deviceUID
				+ ",");
		// Insert to DELETED table.
		insertToDatabase(dbTable, initialValues);
	}

	/**
	 * Removes every row with that UID and returns how many were removed; unlike the update and
	 * insert methods it does not set the data-changed flag.
	 */
	public int deleteRowByUID(String dbTable, String rowUID) {
		int deletedRows = 0;
		deletedRows = mydb.delete(dbTable, KEY_UID + "=?",
				new String[] {String.valueOf(rowUID)});
		return deletedRows;
	}

	/**
	 * Inserts only when no row in dbTable already has the new row's UID; otherwise it returns -1
	 * without touching the table. A missing UID is looked up as the text "null" by
	 * getRowValueByUID.
	 */
	public long insertToDatabase(String dbTable, ContentValues initialValues) {
		// Pre insert UID check.
		long new_id = -1;
		String newUID = initialValues.getAsString(KEY_UID);
		String existingUID = DBAdapter.this.getRowValueByUID(dbTable, newUID, KEY_UID);
		if (existingUID == null) {
			new_id = DBAdapter.this.insertToDatabaseWithoutCheck(dbTable, initialValues);
		}
		return new_id;
	}

	/**
	 * Skips the UID check, so duplicates are possible; returns the new row id, or -1 when the
	 * insert throws.
	 */
	public long insertToDatabaseWithoutCheck(String dbTable, ContentValues initialValues) {
		while (true) {
			try {
				long new_id = -1;
				// The flag is set before the insert, and -1 is returned if insertOrThrow throws.
				setDataChanged(dbTable);
				new_id = mydb.insertOrThrow(dbTable, null, initialValues);
				return new_id;
			} catch (Exception e) {
				Static.logError("error: " + e);
				return -1;
			}
		}
	}

	/**
	 * Uses commit, so the flag is written before this method returns. Tables whose names end in
	 * "_new" never set it, so work done in the sync twins does not mark data as changed.
	 */
	private void setDataChanged(String dbTable) {
		// Save preference that data was modified (only if we are not inserting in xxx_new table).
		if (!dbTable.endsWith("_new")) {
			Static.logError("PREFERENCE_DATA_CHANGED to true, fullTableName: " + dbTable);
			mPrefs.edit().putBoolean("diaro.data_changed", true)
					.commit();
		}
	}

	// GET ROWS (Cursor)

	public Cursor getAllCategories(String dbTable, String whereClause,
			String limit, String[] selectionArgs) {

		// Rows are sorted by position and then _id. The limit string comes after those ORDER BY
		// terms, which lets sameCategoryExists put a COLLATE clause there ahead of its LIMIT.
		Static.logError("mydb: " + mydb + ", fullTableName: " + dbTable + ", limit: " + limit + ", selectionArgs: " + selectionArgs);
		Cursor c = mydb.rawQuery("SELECT * FROM " + dbTable
				+ " " + whereClause + " ORDER BY " + KEY_CATEGORY_POSITION + ", _id " + limit, selectionArgs);

		// Moves a cursor to the first row
		c.moveToFirst();

		return c;
	}

	/**
	 * Counts rows rather than reading the stored count column, so the result always reflects the
	 * entries table as it is now.
	 */
	public int getRecalculatedCategoryEntriesCount(String categoryUID) {

		Static.logError("categoryUID: " + categoryUID);
		Cursor c = mydb
				.rawQuery("SELECT * FROM diaro_entries WHERE parent=?",
						new String[] {String.valueOf(categoryUID)});

		int entriesCount = c.getCount();
		c.close();

		return entriesCount;
	}

	// get row by id

	public Cursor getCategoryByID(long id) {

		// The id is compared as quoted text; the cursor is empty if no category has that _id.
		Cursor c = mydb.rawQuery("SELECT * FROM " + DB_PREFIX
				+ TABLE_CATEGORIES + " WHERE " + KEY_ID + "=" + "'" + id + "'",
				null);

		c.moveToFirst();

		return c;
	}

	// get row by uid

	public Cursor getCategoryByUID(String rowUID) {

		// The cursor is already on the first row when one exists; the caller must close it.
		Cursor c = mydb.rawQuery("SELECT * FROM " + DB_PREFIX
				+ TABLE_CATEGORIES + " WHERE " + KEY_UID + "=?",
				new String[] {String.valueOf(rowUID)});

		c.moveToFirst();

		return c;
	}
	
	// Check if same category is already exist
	public StringPair sameCategoryExists(String dbTable, String xmlItemUID, String xmlItemName) {

		// Matches by UID or by name ignoring case, e.g. an incoming "business" matches a stored
		// "Business". xmlItemName must not be null, because toUpperCase is called on it. SQLite's
		// UPPER folds only ASCII letters, so non-ASCII names may not match across case.
		String nExistingItemUID = null;
		String nExistingItemRev = null;
		// Check for categories which have same UID or name
		String[] selArgs = {String.valueOf(xmlItemUID), xmlItemName.toUpperCase(Locale.getDefault())};
		String whereClause = "WHERE uid=? OR UPPER(category_name)=? ";

		Cursor c = getAllCategories(dbTable,
				whereClause, "COLLATE NOCASE LIMIT 1", selArgs);

		// If cursor not empty it means that the same category already exists, add its UID to array
		if (c.getCount() > 0) {
			nExistingItemUID = c.getString(c.getColumnIndex(KEY_UID));
			nExistingItemRev = c.getString(c.getColumnIndex(KEY_REV));
		}

		c.close();

		return new StringPair(nExistingItemUID, nExistingItemRev);
	}

	// get row by position

	public Cursor getCategoryByPosition(long position) {

		// Returns every category whose position equals the value; the cursor is positioned on the
		// first one.
		Cursor c = mydb.rawQuery("SELECT * FROM " + DB_PREFIX
				+ TABLE_CATEGORIES + " WHERE " + KEY_CATEGORY_POSITION + "=" + "'"
				+ position + "'", null);

		c.moveToFirst();

		return c;
	}

	// GET TAGS

	// get all rows for filter table

	public Cursor getAllTags(String dbTable, String whereClause, String limit, String[] selectionArgs) {

		// Tags are sorted by name ignoring case; whereClause and limit are raw fragments, as in
		// getAllEntries.
		Cursor c = mydb.rawQuery("SELECT * FROM " + dbTable +
				" " + whereClause + " ORDER by " + KEY_TAG_NAME + " COLLATE NOCASE ASC " + limit,
				selectionArgs);

		// Moves a cursor to the first row
		c.moveToFirst();

		return c;
	}

	// get row by uid
	public Cursor getTagByUID(String rowUID) {
		// The cursor is empty when no tag has that UID.
		Cursor c = mydb.rawQuery("SELECT * FROM " + DB_PREFIX + TABLE_TAGS + " WHERE uid=?", new String[] {String.valueOf(rowUID)});
		c.moveToFirst();
		return c;
	}

	// Check if same tag is already exist
	public StringPair sameTagExists(String dbTable, String xmlItemUID, String xmlItemName) {

		// Same rule as sameCategoryExists: a tag matches by UID or by uppercased name, and
		// xmlItemName must not be null.
		String nExistingItemUID = null;
		String nExistingItemRev = null;
		// Check for tags which has same UID or name
		String[] selArgs = {String.valueOf(xmlItemUID), xmlItemName.toUpperCase(Locale.getDefault())};
		String whereClause = "WHERE uid=? OR UPPER(tag_name)=? ";

		Cursor c = getAllTags(dbTable, whereClause, "LIMIT 1", selArgs);

		// If cursor not empty it means that the same tag already exists, add its UID to array
		if (c.getCount() > 0) {
			nExistingItemUID = c.getString(c.getColumnIndex(KEY_UID));
			nExistingItemRev = c.getString(c.getColumnIndex(KEY_REV));
		}

		c.close();

		return new StringPair(nExistingItemUID, nExistingItemRev);
	}

	/**
	 * Rewrites each entry's tag list in the "_new" entries twin, swapping matchedTagUid for
	 * xmlTagUID and keeping the other UIDs in order, e.g. ",a,b," with a replaced by c becomes
	 * ",c,b,". Entries whose list is null or empty are not updated. Tag counts are unchanged, and
	 * because the table ends in "_new" no data-changed flag is set.
	 */
	public void updateEntriesTagsInDatabase(String matchedTagUid, String xmlTagUID) {
		Static.logError("matchedTagUID: " + matchedTagUid + ", xmlTagUID: " + xmlTagUID);
		Cursor entries = getAllEntries(DBAdapter.DB_PREFIX + DBAdapter.TABLE_ENTRIES_NEW, "", "", null);
		int rowsNum = entries.getCount();
		for (int z = 0; z < rowsNum; ++z) {
			String currentItemUID = entries.getString(entries.getColumnIndex(KEY_UID));
			String existingTagsList = entries.getString(entries.getColumnIndex(KEY_ENTRY_TAGS));
			if(existingTagsList==null) {
				existingTagsList = "";
			}
			String newExistingTagsList = "";
			// Splitting ",a,b," yields "a" and "b" plus an empty string for the leading comma; the
			// empty pieces are skipped below.
			ArrayList<String> tagArr = new ArrayList<String>(Arrays.asList(existingTagsList.split(",")));
			for(String singleTagUID: tagArr) {
				if(!singleTagUID.equals("")) {
					if(singleTagUID.equals(matchedTagUid)) {
						newExistingTagsList += ","+xmlTagUID;
					}else {
						newExistingTagsList += ","+singleTagUID;
					}
				}

			}
			if(!newExistingTagsList.equals("")) {
				newExistingTagsList += ",";
				ContentValues cv = new ContentValues();
				cv.put(KEY_ENTRY_TAGS, newExistingTagsList);
				updateRow(DB_PREFIX+TABLE_ENTRIES_NEW, currentItemUID, cv);
			}
			entries.moveToNext();
		}
		entries.close();
	}

	/**
	 * Works on the current entries table and selects only entries whose list contains ",uid,". It
	 * rebuilds the list without that UID, stores the new count and sets rev "1" so the change is
	 * queued for sync. For example, deleting a from ",a,b," gives ",b," with count 1, and removing
	 * the only tag gives "" with count 0.
	 */
	public void deleteTagFromEntries(String tagToDeleteUID) {
		Static.logError("tagToDeleteUID: " + tagToDeleteUID);
		final String WHERE = "WHERE " + KEY_ENTRY_TAGS + " LIKE ?";
		Cursor entries = getAllEntries(DBAdapter.DB_PREFIX + DBAdapter.TABLE_ENTRIES, WHERE, "",
				new String[] {"%," + tagToDeleteUID + ",%"});
		int rowsNum = entries.getCount();
		for (int z = 0; z < rowsNum; ++z) {
			String currentItemUID = entries.getString(entries.getColumnIndex(KEY_UID));
			String existingTagsList = entries.getString(entries.getColumnIndex(KEY_ENTRY_TAGS));
			if(existingTagsList==null) {
				existingTagsList = "";
			}
			String newExistingTagsList = "";
            int newTagsCount = 0;
            ArrayList<String> tagArr = new ArrayList<String>(Arrays.asList(existingTagsList.split(",")));
			for(String singleTagUID: tagArr) {
				if(!singleTagUID.equals("")) {
					if(!singleTagUID.equals(tagToDeleteUID)) {
						newExistingTagsList += ","+singleTagUID;
                        newTagsCount += 1;
					}
				}
			}
			// The closing comma is added only when a UID remains, so an entry with no tags left
			// stores an empty string rather than ",".
			if(!newExistingTagsList.equals("")) {
				newExistingTagsList += ",";
			}
			ContentValues cv = new ContentValues();
			cv.put(KEY_REV, "1");
			cv.put(KEY_ENTRY_TAGS, newExistingTagsList);
            cv.put(KEY_ENTRY_TAGS_COUNT, newTagsCount);
			updateRow(DB_PREFIX+TABLE_ENTRIES, currentItemUID, cv);
			entries.moveToNext();
		}
		entries.close();
	}


	/*
	 * DELETED TABLE
	 */

	public Cursor getAllDeleted(String dbTable, String whereClause,
			String limit, String[] selectionArgs) {

		// Both fragments are raw SQL; the cursor starts on its first row and the caller closes it.
		Cursor c = mydb.rawQuery("SELECT * FROM " + dbTable + " " + whereClause
				+ " " + limit, selectionArgs);

		// Moves a cursor to the first row
		c.moveToFirst();

		return c;
	}

	/*
	 * PHOTOS TABLE
	 */

	// get all photos

	public Cursor getAllPhotos(String dbTable, String whereClause,
							   String limit, String[] selectionArgs) {

		// Sorted by entry UID and then filename; the NOCASE collation applies to the filename term
		// only.
		Cursor c = mydb.rawQuery("SELECT * FROM " + dbTable +
				" " + whereClause + " ORDER by " + KEY_PHOTOS_ENTRY_UID + ", " + KEY_PHOTOS_FILENAME + " COLLATE NOCASE ASC " + limit,
				selectionArgs);

		// Moves a cursor to the first row
		c.moveToFirst();

		return c;
	}

	public int deletePhotoRow(String entryUID, String filename) {
		int deletedRows = 0;
		// The table is named literally here and matches DB_PREFIX plus TABLE_PHOTOS. Rows must
		// match both entry UID and filename.
		deletedRows = mydb.delete("diaro_photos", KEY_PHOTOS_ENTRY_UID + "=? AND " + KEY_PHOTOS_FILENAME + "=?",
				new String[] {String.valueOf(entryUID), String.valueOf(filename)});
		return deletedRows;
	}

	/**
	 * Uses insertToDatabaseWithoutCheck because photo rows have no uid column to check. A new row
	 * starts with an empty synced_rev and deleted set to 0.
	 */
	public void insertPhotoRowIfNotExist(String entryUID, String filename) {
		Cursor photoRow = getAllPhotos("diaro_photos",
				"WHERE " + KEY_PHOTOS_ENTRY_UID + "=? AND " + KEY_PHOTOS_FILENAME + "=? ",
				"LIMIT 1", new String[] {String.valueOf(entryUID), String.valueOf(filename)});

		// Photo row wasn't found, let's create new.
		if (photoRow.getCount() == 0) {
			ContentValues cv = new ContentValues();
			cv.put(KEY_PHOTOS_ENTRY_UID, entryUID);
			cv.put(KEY_PHOTOS_FILENAME, filename);
			cv.put(KEY_PHOTOS_SYNCED_REV, "");
			cv.put(KEY_PHOTOS_DELETED, 0);
			insertToDatabaseWithoutCheck(DB_PREFIX + TABLE_PHOTOS, cv);
		}

		photoRow.close();
	}

	/**
	 * Makes sure the row exists first, so a photo that was never recorded still gets a deletion
	 * marker. The row then has deleted set to 1 and synced_rev cleared.
	 */
	public void updatePhotoRowOnDelete(String entryUID, String filename) {
		insertPhotoRowIfNotExist(entryUID, filename);

		ContentValues photoRowCV = new ContentValues();
		photoRowCV.put(KEY_PHOTOS_SYNCED_REV, "");
		photoRowCV.put(KEY_PHOTOS_DELETED, "1");
		updateRows(DB_PREFIX+TABLE_PHOTOS, KEY_PHOTOS_ENTRY_UID + "=? AND " + KEY_PHOTOS_FILENAME + "=?",
				new String[] {String.valueOf(entryUID), String.valueOf(filename)}, photoRowCV);
	}

	/**
	 * Also removes the table's sqlite_sequence row, so an AUTOINCREMENT _id starts again at 1. For
	 * tables without AUTOINCREMENT, such as the deleted tables, that second statement matches
	 * nothing.
	 */
	public void truncateTable(String dbTable) {
		mydb.delete(dbTable, null, null);
		mydb.execSQL("DELETE FROM sqlite_sequence WHERE name='" + dbTable + "'");
	}

	// Deletes all old, unused during sync db tables if they exist
	public void dropTempTables() {
		Static.logError("");
		mydb.execSQL("DROP TABLE IF EXISTS diaro_entries_new");
		mydb.execSQL("DROP TABLE IF EXISTS diaro_categories_new");
		mydb.execSQL("DROP TABLE IF EXISTS diaro_tags_new");
		mydb.execSQL("DROP TABLE IF EXISTS diaro_deleted_new");
	}

	// Creates new, temp tables during sync
	public void createTempTables() {
		dropTempTables();
		mydb.execSQL(table_entries_new_sql);
		mydb.execSQL(table_categories_new_sql);
		mydb.execSQL(table_tags_new_sql);
		mydb.execSQL(table_deleted_new_sql);
		copyDataFromNormalTablesToTemp();
	}

	// PUT OLD DATA TO DELETED_NEW BEFORE TRUNCATE NEW TABLES

	public void deleteOldDataFromNewTables(Context ctx) {
		// Entries
		Cursor entries = getAllEntries("diaro_entries_new", "", "", null);
		int rowsNum = entries.getCount();
		for (int z = 0; z < rowsNum; ++z) {
			String currentItemUID = entries.getString(entries
					.getColumnIndex(KEY_UID));
			insertToDeletedTable(DB_PREFIX + TABLE_DELETED_NEW,
					currentItemUID, ctx);
			deleteRowByUID(DB_PREFIX + TABLE_ENTRIES_NEW, currentItemUID);
			entries.moveToNext();
		}
		entries.close();
		// Categories
		Cursor categories = getAllCategories(DB_PREFIX + TABLE_CATEGORIES_NEW, "", "", null);
		rowsNum = categories.getCount();
		for (int z = 0; z < rowsNum; ++z) {
			String currentItemUID = categories.getString(categories
					.getColumnIndex(KEY_UID));
			insertToDeletedTable(DB_PREFIX + TABLE_DELETED_NEW,
					currentItemUID, ctx);
			deleteRowByUID(DB_PREFIX + TABLE_CATEGORIES_NEW, currentItemUID);
			categories.moveToNext();
		}
		categories.close();
		// Tags
		Cursor tags = getAllTags(DB_PREFIX + TABLE_TAGS_NEW, "", "", null);
		rowsNum = tags.getCount();
		for (int z = 0; z < rowsNum; ++z) {
			String currentItemUID = tags.getString(tags
					.getColumnIndex(KEY_UID));
			insertToDeletedTable(DB_PREFIX + TABLE_DELETED_NEW,
					currentItemUID, ctx);
			deleteRowByUID(DB_PREFIX + TABLE_TAGS_NEW, currentItemUID);
			tags.moveToNext();
		}
		tags.close();
		// Truncate new tables
		truncateTable(DB_PREFIX+TABLE_ENTRIES_NEW);
		truncateTable(DB_PREFIX+TABLE_CATEGORIES_NEW);
		truncateTable(DB_PREFIX+TABLE_TAGS_NEW);
	}

	/**
	 * Empties the four current sync tables and resets their AUTOINCREMENT counters; the photos
	 * table is left as is.
	 */
	public void truncateCurrentTables() {
		Static.logError("");
		truncateTable(DB_PREFIX + TABLE_ENTRIES);
		truncateTable(DB_PREFIX + TABLE_CATEGORIES);
		truncateTable(DB_PREFIX + TABLE_TAGS);
		truncateTable(DB_PREFIX + TABLE_DELETED);
	}

	/**
	 * Entries, categories and tags are copied by named columns without _id, so the current tables
	 * assign new _id values. The deleted table is copied with SELECT *, so its _id values are
	 * copied unchanged.
	 */
	public void copyDataFromTempTablesToNormal() {
		Static.logError("implode(',', ENTRY_KEYS_ARRAY): "+implode(",", ENTRY_KEYS_ARRAY));
		mydb.execSQL("INSERT INTO "+DB_PREFIX+TABLE_ENTRIES+" ("+implode(",", ENTRY_KEYS_ARRAY)+") SELECT "+implode(",", ENTRY_KEYS_ARRAY)+" FROM "+DB_PREFIX+TABLE_ENTRIES_NEW);
		mydb.execSQL("INSERT INTO "+DB_PREFIX+TABLE_CATEGORIES+" ("+implode(",", CATEGORY_KEYS_ARRAY)+") SELECT "+implode(",", CATEGORY_KEYS_ARRAY)+" FROM "+DB_PREFIX+TABLE_CATEGORIES_NEW);
		mydb.execSQL("INSERT INTO "+DB_PREFIX+TABLE_TAGS+" ("+implode(",", TAG_KEYS_ARRAY)+") SELECT "+implode(",", TAG_KEYS_ARRAY)+" FROM "+DB_PREFIX+TABLE_TAGS_NEW);
		mydb.execSQL("INSERT INTO "+DB_PREFIX+TABLE_DELETED+" SELECT * FROM "+DB_PREFIX+TABLE_DELETED_NEW);
	}

	/**
	 * SELECT * copies columns by position, including _id, so each twin must have the same column
	 * order as its current table. Rows then keep their _id values in the twins.
	 */
	public void copyDataFromNormalTablesToTemp() {
		Static.logError("");
		mydb.execSQL("INSERT INTO "+DB_PREFIX+TABLE_ENTRIES_NEW+" SELECT * FROM "+DB_PREFIX+TABLE_ENTRIES);
		mydb.execSQL("INSERT INTO "+DB_PREFIX+TABLE_CATEGORIES_NEW+" SELECT * FROM "+DB_PREFIX+TABLE_CATEGORIES);
		mydb.execSQL("INSERT INTO "+DB_PREFIX+TABLE_TAGS_NEW+" SELECT * FROM "+DB_PREFIX+TABLE_TAGS);
		mydb.execSQL("INSERT INTO "+DB_PREFIX+TABLE_DELETED_NEW+" SELECT * FROM "+DB_PREFIX+TABLE_DELETED);
	}

	/**
	 * Joins the items with the separator but skips any item, except the last, that is empty or all
	 * spaces. For example, implode(",", "a", " ", "b") gives "a,b". The last item is always
	 * appended, so at least one item is needed; with none, data[data.length - 1] throws.
	 */
	public String implode(String separator, String... data) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length - 1; i++) {
			if (!data[i].matches(" *")) {
				sb.append(data[i]);
				sb.append(separator);
			}
		}
		sb.append(data[data.length - 1]);
		return sb.toString();
	}

	// Method that calculates and returns how many entries match certain filters
	public int[] countEntriesByFilters(long startDate, long endDate,
									   String selectedItem, String searchText, ArrayList<String> selectedTagsList) {

		// The date range is inclusive at both ends. The base query is passed to
		// Static.getFilteringSql, and the returned query is run with the returned arguments.
		String initialSql = "SELECT count(*), sum(de." + KEY_ENTRY_PHOTO_COUNT
				+ ") FROM " + DB_PREFIX + TABLE_ENTRIES + " de WHERE de."
				+ KEY_ENTRY_DATE + " BETWEEN '" + startDate + "' AND '"
				+ endDate + "'";

		SqlPair rSQL = Static.getFilteringSql(initialSql, selectedItem,
				searchText, selectedTagsList);

		Cursor c = mydb.rawQuery(rSQL.sqlQuery,
				rSQL.selectionArgs);
		c.moveToFirst();

		// sum() is NULL when no entry matches, so a null is read as "0". For example, no matches
		// gives count "0" and sum null, and the method returns {0, 0}.
		final String sqlEntriesCount = c.getString(0);
		int entriesCount = Integer.parseInt(sqlEntriesCount != null ? sqlEntriesCount : "0");
		final String sqlPhotoCount = c.getString(1);
		int photosCount = Integer.parseInt(sqlPhotoCount != null ? sqlPhotoCount : "0");
		int[] returnArray = new int[] { entriesCount, photosCount };
		c.close();

		return returnArray;

	}

	/**
	 * Checks categories, then tags, then entries for a row with rev '1', and stops at the first
	 * hit. Any row at all in the deleted table counts as new data, since deletion records are kept
	 * there until they are synced.
	 */
	public boolean isNewDataToSync() {
		boolean isNewItemsFound = false;
		String whereClause = "WHERE " + KEY_REV + "='1'";
		// Check categories.
		Cursor categories = getAllCategories(DB_PREFIX + TABLE_CATEGORIES, whereClause, "LIMIT 1", null);
		if (categories.getCount() > 0) {
			isNewItemsFound = true;
		}
		categories.close();
		// Check tags.
		if (!isNewItemsFound) {
			Cursor tags = getAllTags(DB_PREFIX + TABLE_TAGS, whereClause, "LIMIT 1", null);
			if (tags.getCount() > 0) {
				isNewItemsFound = true;
			}
			tags.close();
		}
		// Check entries.
		if (!isNewItemsFound) {
			Cursor entries = getAllEntries(DB_PREFIX + TABLE_ENTRIES, whereClause, "LIMIT 1", null);
			if (entries.getCount() > 0) {
				isNewItemsFound = true;
			}
			entries.close();
		}
		// Check deleted.
		if (!isNewItemsFound) {
			Cursor deleted = getAllDeleted(DB_PREFIX + TABLE_DELETED, "", "LIMIT 1", null);
			if (deleted.getCount() > 0) {
				isNewItemsFound = true;
			}
			deleted.close();
		}
		return isNewItemsFound;
	}

}
