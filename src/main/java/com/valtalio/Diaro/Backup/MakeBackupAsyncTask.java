/*
 * Builds a backup zip through CreateBackupFile on a worker thread and, for manual backups, reports
 * the outcome in the hosting ActivityBackupRestore. Auto backups show no dialog and do nothing
 * once finished. For manual backups, success at location 0 broadcasts a list refresh and shows a
 * toast naming the file, while success at location 1 hands the file path to
 * executeUploadToDropboxAsyncTask; failure shows an error toast.
 */
package com.valtalio.Diaro.Backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.io.File;
import java.util.ArrayList;

public class MakeBackupAsyncTask extends AsyncTask<Object, String, Boolean> {
	private Context mContext;

	public String message;

	public ProgressDialog pleaseWaitDialog;

	private SharedPreferences mPrefs;

	private CreateBackupFile mCreateBackupFile;
	/**
	 * Null when an auto backup for today already existed, since CreateBackupFile then never
	 * assigns backupZipFile.
	 */
	private File encryptedBackupFile;

	protected String responseBody = "";
	protected String error = "";

	private boolean mAutoBackup;

	public MakeBackupAsyncTask(Context context, SharedPreferences prefs, boolean autoBackup) {
		Static.logError("MakeBackupAsyncTask autoBackup: " + autoBackup);

		mContext = context;
		mPrefs = prefs;

		mAutoBackup = autoBackup;

		message = context.getString(R.string.settings_backup_exporting);
	}

	@Override
	protected void onPreExecute() {
		if (!mAutoBackup) {
			showPleaseWaitDialog(mContext);
		}
	}

	public void showPleaseWaitDialog(Context context) {
		// Any failure while building or showing the dialog is swallowed and may leave
		// pleaseWaitDialog null, which the later dismiss calls tolerate through their own try
		// blocks.
		try {
			pleaseWaitDialog = new ProgressDialog(context);
			pleaseWaitDialog.setMessage(message);
			pleaseWaitDialog.setCancelable(false);

			pleaseWaitDialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Cancel async task
							MakeBackupAsyncTask.this.cancel(true);

							ArrayList<String> params = new ArrayList<String>();
							params.add("PARAM_ONLY_IF_LIST_EMPTY"); // trigger
																	// change
																	// only if
																	// there are
																	// no backups
																	// yet

							Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_BACKUP_RESTORE",
									"DO_REFRESH_BACKUPS_LIST", params);
						}
					});
			pleaseWaitDialog.show();
		} catch (Exception e) {
			// Ignore
		}
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		// CreateBackupFile does all its work in its constructor, so this call blocks until the zip
		// is written or fails.
		mCreateBackupFile = new CreateBackupFile(mContext, mPrefs, mAutoBackup);
		encryptedBackupFile = mCreateBackupFile.backupZipFile;
		// When today's auto backup already exists, succeeded stays false, so the task reports
		// false even though nothing failed.
		return mCreateBackupFile.succeeded;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		try {
			// Dismissed here because onPostExecute does not run after cancel; for auto backups no
			// dialog exists, and the resulting exception is ignored.
			pleaseWaitDialog.dismiss();
		} catch (final Exception e) {
			// Ignore
		}
	}

	@Override
	protected void onPostExecute(Boolean succeeded) {
		// Auto backups end silently, with no toast even on failure.
		if (!mAutoBackup) {
			try {
				pleaseWaitDialog.dismiss();
			} catch (final Exception e) {
			}

			if (succeeded) {
				// If backup created into sd card (location 0) then reload SD card list
				if (((ActivityBackupRestore) mContext).selectedLocation == 0) {
					Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_BACKUP_RESTORE",
							"DO_REFRESH_BACKUPS_LIST", null);

					String m = mContext.getString(R.string.settings_backup_created).replace("%s",
							encryptedBackupFile.getName());

					Static.showToast(mContext, m, Toast.LENGTH_SHORT);
				}

				// If backup created for Dropbox (location 1) then upload file to Dropbox
				else if (((ActivityBackupRestore) mContext).selectedLocation == 1) {
					((ActivityBackupRestore) mContext).executeUploadToDropboxAsyncTask(encryptedBackupFile.getPath());
				}

			} else {
				Static.showToast(mContext, mContext.getString(R.string.settings_backup_error_backup_not_created) + " " + error,
						Toast.LENGTH_SHORT);
			}

		}

	}

}
