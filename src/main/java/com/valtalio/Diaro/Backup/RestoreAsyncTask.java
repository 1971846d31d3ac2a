package com.valtalio.Diaro.Backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Xml;
import android.widget.Toast;

import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Restores a backup file (.zip, .diaro or .xml) into the DB off the UI thread. A zip is unpacked
 * into a temp folder, its media folder is copied into place and its XML imported; a .diaro file is
 * decrypted into a zip first. deleteOldData replaces the current data instead of merging with it.
 */
public class RestoreAsyncTask extends AsyncTask<Object, String, Boolean> {
	private Context mContext;
	private SharedPreferences mPrefs;
	private String mFilePath;
	private boolean mDeleteOldData;

	public ProgressDialog pleaseWaitDialog;
	public String message;
	private String mErrorMsg;

	private static final String restoreTempPath = Static.PATH_TEMP + "/restore";

	public RestoreAsyncTask(Context context, SharedPreferences prefs, String filePath, boolean deleteOldData) {
		Static.logError("RestoreAsyncTask filePath: " + filePath + ", deleteOldData: " + deleteOldData);

		mContext = context;
		mPrefs = prefs;
		mFilePath = filePath;
		mDeleteOldData = deleteOldData;

		message = context.getString(R.string.please_wait);
	}

	@Override
	protected void onPreExecute() {
		showPleaseWaitDialog(mContext);
	}

	/**
	 * No cancel button: an import stopped halfway would leave the data half restored.
	 */
	public void showPleaseWaitDialog(Context context) {
		try {
			pleaseWaitDialog = new ProgressDialog(context);
			pleaseWaitDialog.setMessage(message);
			pleaseWaitDialog.setCancelable(false);
			pleaseWaitDialog.show();
		} catch (Exception e) {
			// Ignore
		}
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		File file = new File(mFilePath);
		if (!file.isFile()) {
			mErrorMsg = mContext.getString(R.string.settings_backup_file_not_found);
			return false;
		}

		String fileExtension = Static.getFileExtension(mFilePath);
		File tempDir = new File(restoreTempPath);
		Static.deleteFileOrDirectory(tempDir);
		tempDir.mkdirs();

		try {
			String xmlFilePath;
			if (fileExtension.equals("xml")) {
				xmlFilePath = mFilePath;
				// Refused as a zip without an export is: any other XML would import as no data.
				if (!isExport(file)) {
					mErrorMsg = mContext.getString(R.string.settings_backup_error_not_backup_file);
					return false;
				}
			} else if (fileExtension.equals("zip") || fileExtension.equals("diaro")) {
				File zipFile = file;
				if (fileExtension.equals("diaro")) {
					zipFile = new File(restoreTempPath + "/restore.zip");
					Static.decryptFile(file, zipFile);
				}
				File unzipDir = new File(restoreTempPath + "/unzipped");
				ZipUtility.unzip(zipFile, unzipDir);

				File xmlFile = findXmlFile(unzipDir);
				if (xmlFile == null || !isExport(xmlFile)) {
					mErrorMsg = mContext.getString(R.string.settings_backup_error_not_backup_file);
					return false;
				}
				xmlFilePath = xmlFile.getPath();

				// The media folder is zipped relative to the app folder (see CreateBackupFile).
				// It is copied before the import, which may rename old photo folders.
				File mediaDir = new File(unzipDir, Static.PATH_MEDIA.substring(Static.PATH_DIARO_APP.length()));
				if (mediaDir.isDirectory()) {
					Static.copyFileOrDirectory(mediaDir, new File(Static.PATH_MEDIA));
				}
			} else {
				mErrorMsg = mContext.getString(R.string.settings_backup_error_not_backup_file);
				return false;
			}

			// ImportFromXML stops if this flag gets set while it runs (a write to the live tables
			// that its final copy would lose). Writes made before the restore set it too, so it is
			// cleared first, as the sync does before its import.
			mPrefs.edit().putBoolean("diaro.data_changed", false).commit();
			new ImportFromXML(mContext, mPrefs, xmlFilePath, false, mDeleteOldData);
			return true;
		} catch (Exception e) {
			Static.logError("RestoreAsyncTask Exception: " + e);
			mErrorMsg = mContext.getString(R.string.settings_backup_error_unknown);
			return false;
		} finally {
			Static.deleteFileOrDirectory(tempDir);
		}
	}

	// Prefers DiaroExport.xml, the name backups are written with, else any XML in the top folder
	private File findXmlFile(File dir) {
		File exportFile = new File(dir, "DiaroExport.xml");
		if (exportFile.isFile()) {
			return exportFile;
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile() && Static.getFileExtension(f.getPath()).equals("xml")) {
					return f;
				}
			}
		}
		return null;
	}

	// True when the XML's root element is <database>, as Export writes it
	private static boolean isExport(File xmlFile) throws Exception {
		InputStream in = new FileInputStream(xmlFile);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			parser.nextTag();
			return parser.getName().equals("database");
		} finally {
			in.close();
		}
	}

	@Override
	protected void onCancelled(Boolean succeeded) {
		try {
			pleaseWaitDialog.dismiss();
		} catch (final Exception e) {
			// Ignore
		}
		// A cancel does not stop a running import, so refresh if it got through
		if (succeeded != null && succeeded) {
			refreshAfterRestore();
		}
	}

	@Override
	protected void onPostExecute(Boolean succeeded) {
		try {
			pleaseWaitDialog.dismiss();
		} catch (final Exception e) {
		}

		if (succeeded) {
			refreshAfterRestore();
			Static.showToast(mContext, mContext.getString(R.string.complete), Toast.LENGTH_SHORT);
		} else {
			Static.showToast(mContext, mErrorMsg, Toast.LENGTH_SHORT);
		}
	}

	private void refreshAfterRestore() {
		// Ask Diaro activity to refresh entries, categories and tags
		Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_DIARO", "DO_REFRESH_ENTRIES", null);
		// Restored photos are read in again
		Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_SERVICE", "DO_READ_SD_PHOTOS", null);
	}
}
