/*
 * Imports a diary XML export or sync file into the SQLite database by way of temporary "_new"
 * tables, and the constructor runs the whole job. It creates the temp tables, parses the file and,
 * when syncing, reads the devices and deleted tables. It then pulls the category, tag and entry
 * row lists and imports them in that order, so the category and tag steps can rewrite the parent
 * and tags values inside the entries DOM before the entries are read. After each stage the shared
 * preference "diaro.data_changed" is checked, and a set flag aborts the import with an exception.
 * Only the final transaction replaces the live tables with the temp data.
 */
package com.valtalio.Diaro.Backup;

import static com.valtalio.Diaro.Other.Static.getDB;
import static com.valtalio.Diaro.Other.Static.logError;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.SystemClock;

import com.valtalio.Diaro.Other.DiaroDevice;
import com.valtalio.Diaro.Other.GenerationOfUID;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.StringPair;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImportFromXML {

	/**
	 * Sync mode makes inserts carry rev "0" instead of "1", turns on the devices and deleted-table
	 * handling, and lets a matched "_new" row with rev "0" be replaced by the XML row.
	 */
	private final boolean mIsSync;

	private Context mContext;
	private SharedPreferences mPrefs;

	/**
	 * Each list stays null when the XML has no table of that name, and the matching importer is
	 * then skipped; entriesNodes is also the live DOM that updateEntriesCategoryInXML and
	 * updateEntriesTagInXML edit in place.
	 */
	private NodeList categoriesNodes = null;
	private NodeList tagsNodes = null;
	private NodeList entriesNodes = null;

	/**
	 * Names of the three content tables, used both to pull rows from the XML and by
	 * findItemInDatabaseAllTablesByUID, where this order decides which table is searched first.
	 */
	private ArrayList<String> xmlTablesArrayList;

	/**
	 * Filled only in sync mode from the XML diaro_devices table; isSyncedOnAllDevices measures
	 * every device list against it, so while it is empty any item counts as synced on all devices.
	 */
	public ArrayList<DiaroDevice> diaroDevicesArrayList = new ArrayList<DiaroDevice>();

	/**
	 * Set whenever the deleted-table contents change during the run, so the caller can tell after
	 * construction.
	 */
	public boolean deletedTableWasUpdated = false;

	/**
	 * Any parse error, or the data-changed flag being found set, leaves this constructor by a
	 * plain Exception with no message.
	 */
	public ImportFromXML(Context context, SharedPreferences prefs, String xmlFilePath, boolean isSync, boolean deleteOldData) throws Exception {
		logError("ImportFromXML --- Import() from XML '" + xmlFilePath + "', isSync: " + isSync + " ---");

		mContext = context;
		mPrefs = prefs;
		mIsSync = isSync;

		this.xmlTablesArrayList = new ArrayList<String>();
		xmlTablesArrayList.add("diaro_categories");
		xmlTablesArrayList.add("diaro_tags");
		xmlTablesArrayList.add("diaro_entries");

		// Create temp tables.
		getDB(mContext, mPrefs).createTempTables();

		// Runs after the temp tables exist, so the cleanup works on the "_new" tables rather than
		// the live ones.
		if (deleteOldData) {
			getDB(mContext, mPrefs).deleteOldDataFromNewTables(mContext);
		}

		File file = new File(xmlFilePath);
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Refuse DOCTYPE declarations where the parser supports it, so no external entities get resolved.
		try {
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
		}
		// Together with the DOCTYPE feature above this keeps entity references unexpanded; a
		// parser without the feature only throws, which is ignored.
		dbf.setExpandEntityReferences(false);
		DocumentBuilder xmlParser = dbf.newDocumentBuilder();
		Document doc = xmlParser.parse(file);

		// Up to the final transaction only the "_new" tables are written, so an abort at any of
		// these checks leaves the live tables as they were.
		if (dataChangedDuringSync()) {
			throw new Exception();
		}

		// Check devices table.
		if (mIsSync) {
			// Devices are read before the deleted table because checkDeletedTableFromXML drops
			// synced-device UIDs that are not in diaroDevicesArrayList.
			readDevicesTableFromXML(doc);
		}

		if (dataChangedDuringSync()) {
			throw new Exception();
		}

		if (mIsSync) {
			// Sync & import deleted table from XML.
			checkDeletedTableFromXML(doc);
		}

		if (dataChangedDuringSync()) {
			throw new Exception();
		}

		// Read all tables from XML.
		for (int t = 0; t < xmlTablesArrayList.size(); t++) {
			String xmlFullTableName = xmlTablesArrayList.get(t);

			if (xmlFullTableName.equals("diaro_categories")) {
				categoriesNodes = getTableRowsFromXML(doc, xmlFullTableName);
			}

			if (xmlFullTableName.equals("diaro_tags")) {
				tagsNodes = getTableRowsFromXML(doc, xmlFullTableName);
			}

			if (xmlFullTableName.equals("diaro_entries")) {
				entriesNodes = getTableRowsFromXML(doc, xmlFullTableName);

			}
		}

		if (dataChangedDuringSync()) {
			throw new Exception();
		}

		// Import categories.
		if (categoriesNodes != null) {
			// Categories go before entries so that entries still in the XML get their parent
			// rewritten to the category UID before importEntries reads them.
			importCategories();
		}

		if (dataChangedDuringSync()) {
			throw new Exception();
		}

		// Import tags.
		if (tagsNodes != null) {
			// Tags also go before entries, so entries still in the XML carry the matched tag UIDs
			// when imported.
			importTags();
		}

		if (dataChangedDuringSync()) {
			throw new Exception();
		}

		// Import entries.
		if (entriesNodes != null) {
			importEntries();
		}

		if (dataChangedDuringSync()) {
			throw new Exception();
		}
		// We have all "_new" tables with data

		if (mIsSync) {
			// Runs after all imports so deleted rows that reached every known device can be pruned
			// from diaro_deleted_new.
			checkDatabaseDeletedTable();
		}

		if (dataChangedDuringSync()) {
			throw new Exception();
		}

		try {
			// resetAllRevs, truncate, copy and drop happen in one transaction; if the flag is set
			// at the last check the exception skips setTransactionSuccessful and endTransaction
			// rolls all four back.
			getDB(mContext, mPrefs).mydb.beginTransaction();

			getDB(mContext, mPrefs).resetAllRevs();

			getDB(mContext, mPrefs).truncateCurrentTables();
			getDB(mContext, mPrefs).copyDataFromTempTablesToNormal();
			getDB(mContext, mPrefs).dropTempTables();

			if (dataChangedDuringSync()) {
				throw new Exception();
			}

			getDB(mContext, mPrefs).mydb.setTransactionSuccessful();
		} finally {
			getDB(mContext, mPrefs).mydb.endTransaction();
		}
	}

	private boolean dataChangedDuringSync() {
		// Read fresh from preferences on each call, so a change made elsewhere while the import
		// runs is seen at the next checkpoint.
		return mPrefs.getBoolean("diaro.data_changed", false);
	}

	/**
	 * Skips rows whose uid or _id is "0", and in sync mode rows whose uid is in diaro_deleted_new.
	 * A row without uid gets one generated from the table name plus its _id. sameCategoryExists
	 * returns the matching "_new" row's uid and rev, or a null uid. With no match the row is
	 * inserted and XML entries pointing at its _id are repointed to the uid. For example, _id "5"
	 * with no uid gets a uid generated from "diaro_categories5", and entries with parent "5" take
	 * that uid.
	 */
	private void importCategories() throws Exception {
		logError("ImportFromXML - Import categories -");

		String xmlFullTableName = "diaro_categories";

		for (int j = 0; j < categoriesNodes.getLength(); j++) {
			ContentValues cv = getRowCV(categoriesNodes, j, xmlFullTableName);

			String xmlCategoryUID = cv.getAsString("uid");
			String xmlCategoryID = cv.getAsString("_id");
			String xmlCategoryName = cv.getAsString("category_name");

			// xmlCategoryID is null or != 0 and not deleted.
			if ((xmlCategoryUID == null || !xmlCategoryUID.equals("0")) && (xmlCategoryID == null || !xmlCategoryID.equals("0"))
					&& (!mIsSync || xmlCategoryUID == null || (getDB(mContext, mPrefs).getRowValueByUID("diaro_deleted_new", xmlCategoryUID, "uid") == null))) {
				// Generate UID for non UID xml databases.
				if (xmlCategoryUID == null) {
					GenerationOfUID genObj = new GenerationOfUID(mContext);
					xmlCategoryUID = genObj.generateUID(xmlFullTableName + xmlCategoryID);
					cv.put("uid", xmlCategoryUID);
				}

				StringPair matchedCategory = getDB(mContext, mPrefs).sameCategoryExists(xmlFullTableName + "_new", xmlCategoryUID, xmlCategoryName);
				String matchedCategoryUID = matchedCategory.key;

				if (matchedCategoryUID != null) {
					String rev = matchedCategory.data;

					logError("ImportFromXML importCategories() sameCategoryExists xmlCategoryUID: " + xmlCategoryUID + ", matchedEntryUID: " + matchedCategoryUID
							+ ", rev: " + rev);

					// Rows inserted during a sync carry rev "0" (see executeInsertSQL); such a
					// match is replaced by the XML row, while any other match is kept and only the
					// XML entries are repointed to it.
					if (mIsSync && rev.equals("0")) {
						getDB(mContext, mPrefs).deleteRowByUID(xmlFullTableName + "_new", matchedCategoryUID);

						executeInsertSQL(cv, xmlFullTableName + "_new");

						// Change UID of uncreated category, because we have
						// created it from XML instead.
						if (!matchedCategoryUID.equals(xmlCategoryUID)) {
							ContentValues cv1 = new ContentValues();
							cv1.put("parent", xmlCategoryUID);
							// The matched row is already in diaro_entries_new's references, so
							// entries there are repointed by database update rather than in the
							// DOM.
							getDB(mContext, mPrefs).updateRows("diaro_entries_new", "parent='" + matchedCategoryUID + "'", cv1);
						}

					} else {
						if (!matchedCategoryUID.equals(xmlCategoryUID)) {
							updateEntriesCategoryInXML(xmlCategoryUID, xmlCategoryID, matchedCategoryUID);
						}
					}
				} else {
					executeInsertSQL(cv, xmlFullTableName + "_new");

					// Changed entries category id (_id) to uid
					if (xmlCategoryID != null) {
						updateEntriesCategoryInXML(xmlCategoryUID, xmlCategoryID, xmlCategoryUID);
					}
				}
			}
		}
	}

	/**
	 * Follows the category logic without the "0" filter. After a rev "0" replacement, entries
	 * already in the database are repointed through updateEntriesTagsInDatabase. In the other
	 * matched case, entries still in the XML are rewritten to the kept tag's UID.
	 */
	private void importTags() throws Exception {
		logError("ImportFromXML - Import tags -");

		String xmlFullTableName = "diaro_tags";

		for (int j = 0; j < tagsNodes.getLength(); j++) {
			ContentValues cv = getRowCV(tagsNodes, j, xmlFullTableName);

			String xmlTagUID = cv.getAsString("uid");
			String xmlTagID = cv.getAsString("_id");
			String xmlTagName = cv.getAsString("tag_name");

			if (!mIsSync || xmlTagUID == null || (getDB(mContext, mPrefs).getRowValueByUID("diaro_deleted_new", xmlTagUID, "uid") == null)) {
				// Generate UID for non UID xml databases.
				if (xmlTagUID == null) {
					GenerationOfUID genObj = new GenerationOfUID(mContext);
					xmlTagUID = genObj.generateUID(xmlFullTableName + xmlTagID);
					cv.put("uid", xmlTagUID);
				}

				StringPair matchedTag = getDB(mContext, mPrefs).sameTagExists(xmlFullTableName + "_new", xmlTagUID, xmlTagName);
				String matchedTagUID = matchedTag.key;

				if (matchedTagUID != null) {
					String rev = matchedTag.data;
					if (mIsSync && rev.equals("0")) {
						getDB(mContext, mPrefs).deleteRowByUID(xmlFullTableName + "_new", matchedTagUID);
						executeInsertSQL(cv, xmlFullTableName + "_new");

						// Change UID of uncreated tag, because we have
						// created it from XML instead.
						if (!matchedTagUID.equals(xmlTagUID)) {
							getDB(mContext, mPrefs).updateEntriesTagsInDatabase(matchedTagUID, xmlTagUID);
						}
					} else {
						if (!matchedTagUID.equals(xmlTagUID)) {
							updateEntriesTagInXML(xmlTagUID, matchedTagUID);
						}
					}
				} else {
					executeInsertSQL(cv, xmlFullTableName + "_new");
				}
			}
		}
	}

	/**
	 * A missing entry_name becomes "", and in sync mode rows listed in diaro_deleted_new are
	 * skipped. A row without uid gets a generated one, and its media directory is renamed from the
	 * _id to that uid. A match found by sameEntryExists is kept unless this is a sync and its rev
	 * is "0", in which case the XML row replaces it. A matched row outside that case is dropped,
	 * and an unmatched row is inserted.
	 */
	private void importEntries() throws Exception {
		logError("ImportFromXML - Import entries -");
		long startnowDB = SystemClock.uptimeMillis();
		String xmlFullTableName = "diaro_entries";

		for (int j = 0; j < entriesNodes.getLength(); j++) {
			ContentValues cv = getRowCV(entriesNodes, j, xmlFullTableName);
			String xmlEntryUID = cv.getAsString("uid");
			String xmlEntryID = cv.getAsString("_id");
			String xmlEntryName = cv.getAsString("entry_name");

			if (xmlEntryName == null) {
				xmlEntryName = "";
				cv.put("entry_name", xmlEntryName);
			}

			String xmlEntryText = cv.getAsString("text");

			if (!mIsSync || xmlEntryUID == null || (getDB(mContext, mPrefs).getRowValueByUID("diaro_deleted_new", xmlEntryUID, "uid") == null)) {
				// XML Entries from old databases (before UID) have no UID.
				// Generate it and change file names.
				boolean doesNotHaveUID = false;

				if (xmlEntryUID == null) {
					doesNotHaveUID = true;

					GenerationOfUID genObj = new GenerationOfUID(mContext);
					xmlEntryUID = genObj.generateUID(xmlFullTableName + xmlEntryID);
					cv.put("uid", xmlEntryUID);

					Static.renameOldDirectoryFromIDtoUID(xmlEntryID, xmlEntryUID);
				}

				if (!mIsSync) {
					String entryTagUIDs = cv.getAsString("tags");
					if (entryTagUIDs == null) {
						entryTagUIDs = "";
					}
					// Outside sync the tags column may hold names or UIDs; both are resolved to
					// tag UIDs, missing tags are created, and tagsCount is set.
					replaceTagNamesAndCountTags(cv, entryTagUIDs);
				} else {
					// Sync files carry no tagsCount: count the entry's tag UIDs.
					int tagsCount = 0;
					// String.valueOf turns a missing value into "null", hence that token is not
					// counted; ",a,b," splits into "", "a", "b" and gives a count of 2.
					for (String tagUID : String.valueOf(cv.getAsString("tags")).split(",")) {
						tagsCount += tagUID.equals("") || tagUID.equals("null") ? 0 : 1;
					}
					cv.put("tagsCount", tagsCount);
				}

				StringPair matchedEntry = getDB(mContext, mPrefs).sameEntryExists(xmlEntryUID, doesNotHaveUID, xmlEntryText, cv);
				String matchedEntryUID = matchedEntry.key;

				if (matchedEntryUID != null) {
					String rev = matchedEntry.data;

					if (mIsSync && rev.equals("0")) {
						logError("ImportFromXML importEntries() insert from XML, xmlEntryUID: " + xmlEntryUID);

						getDB(mContext, mPrefs).deleteRowByUID(xmlFullTableName + "_new", matchedEntryUID);
						executeInsertSQL(cv, xmlFullTableName + "_new");
					}
				} else {
					executeInsertSQL(cv, xmlFullTableName + "_new");
				}
			}
		}
		long endnowDB = SystemClock.uptimeMillis();
		logError("ImportFromXML ------- importEntries duration: " + (endnowDB - startnowDB) + " ms");

	}

	/**
	 * Walks every row of diaro_deleted_new, removing each one whose synced_devices already lists
	 * every known device and flagging the change; the cursor is closed after the loop.
	 */
	private void checkDatabaseDeletedTable() {
		logError("ImportFromXML checkDatabaseDeletedTable()");

		Cursor deletedCursor = getDB(mContext, mPrefs).getAllDeleted("diaro_deleted_new", "", "", null);
		int count = deletedCursor.getCount();

		for (int i = 0; i < count; i++) {
			String deletedUID = deletedCursor.getString(deletedCursor.getColumnIndex("uid"));

			String syncedDevices = deletedCursor.getString(deletedCursor.getColumnIndex("synced_devices"));
			if (syncedDevices == null) {
				syncedDevices = "";
			}

			// An empty value splits into one empty string, which matches no device UID, so such a
			// row is removed only when the device list is empty.
			ArrayList<String> syncedDevicesArrayList = new ArrayList<String>(Arrays.asList(syncedDevices.split(",")));

			if (isSyncedOnAllDevices(syncedDevicesArrayList, deletedUID)) {
				getDB(mContext, mPrefs).deleteRowByUID("diaro_deleted_new", deletedUID);
				deletedTableWasUpdated = true;
			}

			deletedCursor.moveToNext();
		}

		deletedCursor.close();
	}

	// Get table rows from XML.
	private NodeList getTableRowsFromXML(Document doc, String fullTableName) {

		// getElementsByTagName searches the whole document, so the first <table> at any depth with
		// a matching name attribute wins. Its <row> children are returned, or the short <r> form
		// when there are none.
		NodeList nodeLst = doc.getElementsByTagName("table");

		if (nodeLst != null && nodeLst.getLength() > 0) {
			for (int i = 0; i < nodeLst.getLength(); i++) {
				Element el = (Element) nodeLst.item(i);

				if (fullTableName.equals(el.getAttribute("name").toString())) {
					logError("ImportFromXML --- getTableRowsFromXML() table: " + fullTableName + " ---");

					NodeList nodeLstSub = el.getElementsByTagName("row");
					if (nodeLstSub.getLength() == 0) {
						nodeLstSub = el.getElementsByTagName("r");
					}
					return nodeLstSub;
				}
			}
		}

		return null;
	}

	/**
	 * An XML entry is repointed when its parent equals either the category's old _id or its uid;
	 * null arguments are ignored in the comparison.
	 */
	private void updateEntriesCategoryInXML(String xmlCategoryUID, String xmlCategoryID, String matchedCategoryUID) {
		logError("ImportFromXML updateEntriesCategoryInXML() xmlCategoryUID: " + xmlCategoryUID + ", xmlCategoryID: " + xmlCategoryID + ", matchedCategoryUID: "
				+ matchedCategoryUID);

		if (entriesNodes != null && entriesNodes.getLength() > 0) {
			for (int j = 0; j < entriesNodes.getLength(); j++) {
				ContentValues cv = getRowCV(entriesNodes, j, "diaro_entries");

				if ((xmlCategoryID != null && xmlCategoryID.equals(cv.getAsString("parent")))
						|| (xmlCategoryUID != null && xmlCategoryUID.equals(cv.getAsString("parent")))) {
					updateEntryColInXML(j, "parent", matchedCategoryUID);
				}
			}

		}
	}

	/**
	 * Rebuilds each entry's tags string, replacing xmlTagUID with matchedTagUID and dropping empty
	 * items; for example ",a,b," with a mapped to x becomes ",x,b,". Entries with no tags are left
	 * as they are.
	 */
	private void updateEntriesTagInXML(String xmlTagUID, String matchedTagUID) {
		logError("ImportFromXML updateEntriesTagInXML() xmlTagUID: " + xmlTagUID + ", matchedTagUID: " + matchedTagUID);

		if (entriesNodes != null && entriesNodes.getLength() > 0) {

			for (int j = 0; j < entriesNodes.getLength(); j++) {
				ContentValues cv = getRowCV(entriesNodes, j, "diaro_entries");

				String newTagUIDs = "";

				String tagUIDs = cv.getAsString("tags");
				if (tagUIDs == null) {
					tagUIDs = "";
				}
				ArrayList<String> tagUIDsArrayList = new ArrayList<String>(Arrays.asList(tagUIDs.split(",")));

				for (int z = 0, size = tagUIDsArrayList.size(); z < size; z++) {
					String tagUID = tagUIDsArrayList.get(z);
					if (!tagUID.equals("")) {
						if (tagUID.equals(xmlTagUID)) {
							newTagUIDs += "," + matchedTagUID;
						} else {
							newTagUIDs += "," + tagUID;
						}
					}
				}

				if (!newTagUIDs.equals("")) {
					newTagUIDs += ",";

					updateEntryColInXML(j, "tags", newTagUIDs);
				}
			}

		}
	}

	private void readDevicesTableFromXML(Document doc) {
		logError("ImportFromXML readDevicesTableFromXML()");

		String fullTableName = "diaro_devices";
		NodeList nodeLstSub = getTableRowsFromXML(doc, fullTableName);

		if (nodeLstSub != null) {
			for (int j = 0; j < nodeLstSub.getLength(); j++) {
				ContentValues cv = getRowCV(nodeLstSub, j, fullTableName);
				// Each devices row keeps only the columns allowed for diaro_devices and is turned
				// into one DiaroDevice.
				DiaroDevice diaroDevice = new DiaroDevice(cv);
				diaroDevicesArrayList.add(diaroDevice);
			}
		}
	}

	/**
	 * Merges the XML deleted table into diaro_deleted_new. Rows with an empty or "null" uid are
	 * skipped. If this device is not yet in the row's synced_devices it is added, and the item is
	 * looked up in the "_new" tables. With rev "1" the item is kept and no deleted row is written;
	 * otherwise the item is deleted, and for entries its photo directory goes too. An unrestored
	 * item that is synced on all devices is dropped from the deleted table; otherwise it is
	 * reinserted with its device list cut to known devices.
	 */
	private void checkDeletedTableFromXML(Document doc) {
		logError("ImportFromXML syncAndImportDeletedTableFromXML()");

		String xmlFullTableName = "diaro_deleted";
		NodeList nodeLstSub = getTableRowsFromXML(doc, xmlFullTableName);

		if (nodeLstSub != null) {
			for (int j = 0; j < nodeLstSub.getLength(); j++) {
				ContentValues cv = getRowCV(nodeLstSub, j, xmlFullTableName);

				String xmlItemUID = cv.getAsString("uid");
				logError("ImportFromXML *** xmlItemUID: " + xmlItemUID);

				if (xmlItemUID == null || xmlItemUID.equals("null") || xmlItemUID.equals("")) {
					continue;
				}

				String xmlSyncedDevices = cv.getAsString("synced_devices");
				if (xmlSyncedDevices == null) {
					xmlSyncedDevices = "";
				}

				ArrayList<String> xmlItemSyncedDevicesArrayList = new ArrayList<String>(Arrays.asList(xmlSyncedDevices.split(",")));
				logError("ImportFromXML **syncAndImportDeletedTableFromXML xmlItemSyncedDevicesArrayList: " + xmlItemSyncedDevicesArrayList);

				boolean itemRestored = false;

				if (!xmlItemSyncedDevicesArrayList.contains(Static.getMyDevice(mContext).deviceUID)) {

					xmlItemSyncedDevicesArrayList.add(Static.getMyDevice(mContext).deviceUID);
					deletedTableWasUpdated = true;

					// Find deleted item in other database tables.
					String tableWhereItemFound = findItemInDatabaseAllTablesByUID(xmlItemUID);

					if (tableWhereItemFound != null) {
						logError("ImportFromXML ** Found item with deleted uid from XML in database table: " + tableWhereItemFound);

						// Get rev field value.
						String rev = getDB(mContext, mPrefs).getRowValueByUID(tableWhereItemFound + "_new", xmlItemUID, "rev");

						if (rev.equals("1")) {
							// No changes on other devices: restore item from this
							// device data.
							logError("ImportFromXML *rev=1, restore item from device");

							itemRestored = true;
						} else {
							logError("ImportFromXML *rev=0, delete item from database");

							getDB(mContext, mPrefs).deleteRowByUID(tableWhereItemFound + "_new", xmlItemUID);

							// Delete entry photos dir.
							if (tableWhereItemFound.equals("diaro_entries")) {
								// The uid comes from the XML, so the canonical-path check keeps
								// the delete inside PATH_MEDIA_PHOTO; a uid such as "../x"
								// resolves outside it and nothing is deleted.
								File entryPhotoDir = new File(Static.PATH_MEDIA_PHOTO + "/" + xmlItemUID);
								if (isInsideFolder(new File(Static.PATH_MEDIA_PHOTO), entryPhotoDir)) {
									Static.deleteFileOrDirectory(entryPhotoDir);
								}
							}
						}
					}
				}

				// Insert deleted item into "_new" table with unsynced, changed
				// devices uids from deleted table.
				if (!itemRestored) {

					if (isSyncedOnAllDevices(xmlItemSyncedDevicesArrayList, xmlItemUID)) {

						deletedTableWasUpdated = true;

					} else {
						// Loop through all synced devices.
						String syncedDevices = "";
						// Removing an unknown device shifts later items down, so i is stepped back
						// to avoid skipping one; with [A, X, B] and X unknown the loop visits A,
						// X, then B at index 1.
						for (int i = 0; i < xmlItemSyncedDevicesArrayList.size(); i++) {
							String syncedDeviceUID = xmlItemSyncedDevicesArrayList.get(i);

							if (syncedDeviceUID.equals("")) {
								continue;
							}

							boolean deviceKnown = false;
							for (DiaroDevice device : diaroDevicesArrayList) {
								deviceKnown = deviceKnown || syncedDeviceUID.equals(device.deviceUID);
							}
							if (!deviceKnown) {
								xmlItemSyncedDevicesArrayList.remove(syncedDeviceUID);
								i--;
								deletedTableWasUpdated = true;
							} else {
								syncedDevices += "," + syncedDeviceUID;
							}

						}

						// Known devices are stored as ",A,B,", matching the format used for the
						// tags column; an empty list is stored as "".
						if (!syncedDevices.equals("")) {
							syncedDevices += ",";
						}

						ContentValues cv1 = new ContentValues();
						cv1.put("uid", xmlItemUID);
						cv1.put("synced_devices", syncedDevices);

						getDB(mContext, mPrefs).insertToDatabase(xmlFullTableName + "_new", cv1);
					}
				}

			}
		}
	}

	/**
	 * Compares canonical paths, and the separator appended to the base keeps "/m/photos2/x" from
	 * passing as inside "/m/photos". An IOException counts as outside.
	 */
	private static boolean isInsideFolder(File baseDir, File file) {
		try {
			String basePath = baseDir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private boolean isSyncedOnAllDevices(ArrayList<String> syncedDevicesArrayList, String itemUID) {

		// Every device in diaroDevicesArrayList must be listed; extra UIDs in the given list do
		// not matter.
		for (int i = 0, size = diaroDevicesArrayList.size(); i < size; i++) {
			DiaroDevice diaroDevice = diaroDevicesArrayList.get(i);

			if (!syncedDevicesArrayList.contains(diaroDevice.deviceUID)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Locates the column by its name or n attribute in the given entries row and overwrites the
	 * text of its first child in the DOM; only the first column with that name changes.
	 */
	private void updateEntryColInXML(int rowIndex, String columnName, String columnNewValue) {
		logError("ImportFromXML updateEntryColInXML() rowIndex: " + rowIndex + ", columnName: " + columnName + ", columnNewValue: " + columnNewValue);

		Element elRow = (Element) entriesNodes.item(rowIndex);
		NodeList nodeLstSubSub = elRow.getElementsByTagName("col");

		if (nodeLstSubSub.getLength() == 0) {
			nodeLstSubSub = elRow.getElementsByTagName("c");
		}

		for (int z = 0; z < nodeLstSubSub.getLength(); z++) {

			Element elCol = (Element) nodeLstSubSub.item(z);

			Node elNode = nodeLstSubSub.item(z);

			String colName = elCol.getAttribute("name");
			if (colName.length() == 0) {
				colName = elCol.getAttribute("n");
			}

			if (colName.equals(columnName)) {
				elNode.getFirstChild().setNodeValue(columnNewValue);
				break;
			}
		}
	}

	// Xml helper.
	private ContentValues getRowCV(NodeList nodeLstSub, int j, String fullTableName) {
		// Rows use either <col name="..."> or the short <c n="..."> form. A column with no text
		// becomes "null", which putCV turns into "". Columns not allowed by dbColumnExists are
		// dropped, and a putCV error is logged and skips only that column.
		ContentValues cv = new ContentValues();

		Element elRow = (Element) nodeLstSub.item(j);
		NodeList nodeLstSubSub = elRow.getElementsByTagName("col");

		if (nodeLstSubSub.getLength() == 0) {
			nodeLstSubSub = elRow.getElementsByTagName("c");
		}

		for (int z = 0; z < nodeLstSubSub.getLength(); z++) {
			Element elCol = (Element) nodeLstSubSub.item(z);
			Node elNode = nodeLstSubSub.item(z);

			String colName = elCol.getAttribute("name");
			if (colName.length() == 0) {
				colName = elCol.getAttribute("n");
			}

			String colValue = null;

			try {
				colValue = elNode.getFirstChild().getNodeValue().toString();
			} catch (Exception e) {
			}

			if (colValue == null) {
				colValue = "null";
			}

			if (colName.length() > 0) {
				try {
					if (dbColumnExists(fullTableName, colName)) {
						putCV(cv, fullTableName, colName, colValue);
					}
				} catch (Exception e) {
					logError("ImportFromXML putCV e: " + e);
				}

			}

		}

		return cv;
	}

	private boolean findItemInDatabaseTableByUID(String fullTableName, String xmlItemUID) {
		// A row counts as found when looking up its uid column by that uid in the "_new" table
		// returns a value.
		String dbItemUID = getDB(mContext, mPrefs).getRowValueByUID(fullTableName + "_new", xmlItemUID, "uid");

		if (dbItemUID != null) {
			return true;
		}

		return false;
	}

	private String findItemInDatabaseAllTablesByUID(String xmlItemUID) {
		String xmlFullTableName = null;

		// Returns the first table in xmlTablesArrayList order holding the uid, so categories are
		// checked before tags and entries.
		for (int t = 0; t < xmlTablesArrayList.size(); t++) {
			xmlFullTableName = xmlTablesArrayList.get(t);

			boolean itemFound = findItemInDatabaseTableByUID(xmlFullTableName, xmlItemUID);
			if (itemFound) {
				return xmlFullTableName;
			}
		}

		return null;
	}

	private void putCV(ContentValues cv, String fullTableName, String name, String value) {
		// Both null and the text "null" become "", and then some numeric columns default to "0";
		// for example an empty entries parent becomes "0", while an empty entries text stays "".
		if (value == null || value.equals("null")) {
			value = "";
		}

		if (fullTableName.equals("diaro_entries")) {
			if (name.equals("parent") && value.equals("")) {
				value = "0";
			} else if (name.equals("tagsCount") && value.equals("")) {
				value = "0";
			} else if (name.equals("photoCount") && value.equals("")) {
				value = "0";
			}
		} else if (fullTableName.equals("diaro_categories")) {
			if (name.equals("count") && value.equals("")) {
				value = "0";
			} else if (name.equals("position") && value.equals("")) {
				value = "0";
			}
		}

		cv.put(name, value);
	}

	// Old db importing. Checks all tag names in new tables, if not found create
	// new tag. Puts the tag uids and tag count into the entry values.
	private void replaceTagNamesAndCountTags(ContentValues entryValues, String tagNames) {

		// Each non-empty item is matched in diaro_tags_new, either exactly by uid or by tag name
		// ignoring case in the default locale. When nothing matches, a tag is created with rev "1"
		// and a generated uid, and its uid is read back by row id. Empty items are removed from
		// the list, so "Work,,home" keeps 2 items and tags becomes ",uidW,uidH," with tagsCount 2.
		String tagUIDs = "";

		ArrayList<String> tagNamesArrayList = new ArrayList<String>(Arrays.asList(tagNames.split(",")));

		for (int i = 0; i < tagNamesArrayList.size(); i++) {
			String tagName = tagNamesArrayList.get(i);

			if (!tagName.equals("")) {
				String[] selectionArgs = { tagName, tagName.toUpperCase(Locale.getDefault()) };

				String WHERE = "WHERE uid=? OR UPPER(tag_name)=?";

				Cursor tagCursor = getDB(mContext, mPrefs).getAllTags("diaro_tags_new", WHERE, "LIMIT 1", selectionArgs);

				long rowID;
				if (tagCursor.getCount() > 0) {
					tagUIDs += "," + tagCursor.getString(tagCursor.getColumnIndex("uid"));
				} else {
					logError("ImportFromXML replaceTagNamesUpdateCount() tag not found, create it. Tag: " + tagName);

					ContentValues cv = new ContentValues();
					cv.put("rev", "1");
					cv.put("tag_name", tagName);

					GenerationOfUID genObj = new GenerationOfUID(mContext);
					String uid = genObj.generateUID(tagName);
					cv.put("uid", uid);

					rowID = getDB(mContext, mPrefs).insertToDatabase("diaro_tags_new", cv);

					if (rowID != -1) {
						// Get new tag uid for update search.
						String newTagUID = getDB(mContext, mPrefs).getRowUIDByID("diaro_tags_new", rowID);

						logError("ImportFromXML replaceTagNamesToUIDs() tagNames: " + tagNames + ", newTagUID: " + newTagUID);

						tagUIDs += "," + newTagUID;
					}
				}

				tagCursor.close();

			} else {
				tagNamesArrayList.remove(i);
				// Stepping back after the removal keeps the next item from being skipped.
				i--;
			}
		}

		if (!tagUIDs.equals("")) {
			tagUIDs += ",";
		}

		entryValues.remove("tags");
		entryValues.put("tags", tagUIDs);
		entryValues.put("tagsCount", tagNamesArrayList.size());
	}

	// Xml helper.
	public long executeInsertSQL(ContentValues cv, String fullTableName) {
		// Clears the uid from diaro_deleted_new first so a recreated item is no longer marked
		// deleted. It drops _id so the database assigns a new row id, and stamps rev "1" for an
		// import or "0" for a sync. Returns the row id from insertToDatabase.
		logError("ImportFromXML executeInsertSQL()");

		String itemUID = cv.getAsString("uid");

		// Recreate item, remove it from deleted.
		getDB(mContext, mPrefs).deleteRowByUID("diaro_deleted_new", itemUID);

		cv.remove("_id");

		String rev = "1";
		if (mIsSync) {
			rev = "0";
		}

		// Insert "_new" table items with rev = 0 field while syncing.
		cv.put("rev", rev);

		long rowID = getDB(mContext, mPrefs).insertToDatabase(fullTableName, cv);
		logError("ImportFromXML executeInsertSQL() insertToDatabase rowID: " + rowID + ", fullTableName: " + fullTableName);

		return rowID;
	}

	// xmlQuery helper.
	private boolean dbColumnExists(String fullTableName, String colName) {

		// Whitelist of XML columns kept per table; _id and uid are allowed for every table, and
		// any other column, or any column of an unlisted table, is dropped.
		ArrayList<String> dbColumnsArrayList = new ArrayList<String>();
		dbColumnsArrayList.add("_id");
		dbColumnsArrayList.add("uid");

		if (fullTableName.equals("diaro_entries")) {
			dbColumnsArrayList.add("entry_name");
			dbColumnsArrayList.add("text");
			dbColumnsArrayList.add("parent");
			dbColumnsArrayList.add("date");
			dbColumnsArrayList.add("tags");
			dbColumnsArrayList.add("photoCount");
			dbColumnsArrayList.add("gps_coord");
			dbColumnsArrayList.add("gps_location");
		} else if (fullTableName.equals("diaro_categories")) {
			dbColumnsArrayList.add("category_name");
			dbColumnsArrayList.add("category_color");
			dbColumnsArrayList.add("count");
			dbColumnsArrayList.add("font");
			dbColumnsArrayList.add("pattern");
			dbColumnsArrayList.add("position");
		} else if (fullTableName.equals("diaro_tags")) {
			dbColumnsArrayList.add("tag_name");
		} else if (fullTableName.equals("diaro_deleted")) {
			dbColumnsArrayList.add("synced_devices");
		} else if (fullTableName.equals("diaro_devices")) {
			dbColumnsArrayList.add("device_name");
			dbColumnsArrayList.add("os");
			dbColumnsArrayList.add("diaro_version");
			dbColumnsArrayList.add("sync_date");
		}

		return dbColumnsArrayList.contains(colName);
	}

}
