package com.valtalio.Diaro.Backup;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.StringPair;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Builds a zip of the exported XML and the media folder under PATH_SD_BACKUP. succeeded becomes
 * true only if export, zip and move all finish without an exception.
 */
public class CreateBackupFile {
	public File backupZipFile;
	public Boolean succeeded = false;

	private static final String backupTempZipFileFullPath = Static.PATH_TEMP_SYNC_BACKUP + "/" + "backup.zip";

	public CreateBackupFile(Context context, SharedPreferences prefs, boolean autoBackup) {
		// Try to create backup file
		Date d = new Date();
		// Locale.US keeps the date in the file name in ASCII digits whatever the device locale is.
		String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);

		String auto = "";
		if (autoBackup) {
			String appVersion = Static.getAppVersionName(context);
			auto = "_auto" + "_v" + appVersion;
		}

		String backupZipFileFullPath = Static.PATH_SD_BACKUP + "/Backup_" + todayDate + auto + ".zip";
		Static.logError("CreateBackupFile() backupZipFileFullPath: " + backupZipFileFullPath);

		// Auto backup is created only if today's auto backup file doesn't exist yet
		if (!autoBackup || !(new File(backupZipFileFullPath).exists())) {

			// Create different name if already exists
			int i = 1;
			// Appends " (1)", " (2)" and so on before ".zip" until the name is unused.
			while (new File(backupZipFileFullPath).exists()) {
				backupZipFileFullPath = Static.PATH_SD_BACKUP + "/Backup_" + todayDate + auto + " (" + i + ")"
						+ ".zip";
				i++;
			}
			backupZipFile = new File(backupZipFileFullPath);

			// Set media path
			File directoryToBackup = new File(Static.PATH_MEDIA);
			directoryToBackup.mkdirs();

			ArrayList<StringPair> zipFilesArrayList = new ArrayList<StringPair>();

			// Try to create the backup
			try {
				// Create backup temp dir if it doesn't exist
				new File(Static.PATH_TEMP_SYNC_BACKUP).mkdirs();

				new Export(context, prefs, Static.PATH_TEMP_SYNC_BACKUP + "/" + "DiaroExport.xml",
						false, null);

				// Add XML file to zip file list
				zipFilesArrayList.add(new StringPair(Static.PATH_TEMP_SYNC_BACKUP + "/"
						+ "DiaroExport.xml", Static.PATH_TEMP_SYNC_BACKUP));

				// Add media folder to zip file list
				zipFilesArrayList.add(new StringPair(Static.PATH_MEDIA, Static.PATH_DIARO_APP));

				// Create zip file
				File tmpZipFile = new File(backupTempZipFileFullPath);
				ZipUtility.zipDirectory(zipFilesArrayList, tmpZipFile);

				// The zip is written in the temp folder first and moved into place only when
				// complete.
				Static.moveFileOrDirectory(tmpZipFile, backupZipFile);

				// Success!
				succeeded = true;
			} catch (Exception e) {
				Static.logError("CreateBackupFile Exception: " + e);
				// If error removed created file
				backupZipFile.delete();
			}

			// Delete backup temp files
			Static.deleteFileOrDirectory(new File(Static.PATH_TEMP_SYNC_BACKUP));
		}
	}

}
