/*
 * Fetches the Dropbox /Backups/ folder listing off the UI thread and adds its diaro, xml and zip
 * files to the adapter's list. onPreExecute shows a progress dialog whose button cancels the task,
 * and doInBackground either fills mFoundFiles or sets mErrorMsg. onPostExecute then dismisses the
 * dialog and either appends the files and refreshes the adapter or shows the error as a toast. The
 * adapter's list is only changed on the UI thread.
 */
package com.valtalio.Diaro.Backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxParseException;
import com.dropbox.client2.exception.DropboxPartialFileException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.exception.DropboxUnlinkedException;
import com.valtalio.Diaro.Dropbox.DropboxConnect;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class GetDropboxFilesListAsyncTask extends AsyncTask<Void, Long, Boolean> {

	private DropboxConnect mDropboxConnect;
	private Context mContext;
	private ArrayList<FileObj> mArrayBackupFiles;
	private BackupFilesListAdapter mBackupsList_adapter;

	public ProgressDialog pleaseWaitDialog;

	/**
	 * Assigned before each false return from doInBackground, so onPostExecute has it ready
	 * whenever result is false.
	 */
	private String mErrorMsg;

	// Filled by the worker thread; the adapter's list takes it over on the UI thread.
	private ArrayList<FileObj> mFoundFiles = new ArrayList<FileObj>();

	public GetDropboxFilesListAsyncTask(Context context, DropboxConnect dropboxConnect, ArrayList<FileObj> arrayBackupFiles,
			BackupFilesListAdapter backupList_adapter) {
		mContext = context;
		mDropboxConnect = dropboxConnect;
		mArrayBackupFiles = arrayBackupFiles;
		mBackupsList_adapter = backupList_adapter;
	}

	@Override
	protected void onPreExecute() {
		showPleaseWaitDialog();
	}

	public void showPleaseWaitDialog() {
		pleaseWaitDialog = new ProgressDialog(mContext);
		pleaseWaitDialog.setMessage(mContext.getString(R.string.settings_backup_connect_to_dropbox_progress));
		pleaseWaitDialog.setCancelable(false);

		// Because setCancelable(false) blocks the back key, this button is the only way to stop
		// the task; cancel(true) also interrupts the worker thread.
		pleaseWaitDialog.setButton(DialogInterface.BUTTON_NEUTRAL, mContext.getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// cancel async task
						GetDropboxFilesListAsyncTask.this.cancel(true);
					}
				});
		pleaseWaitDialog.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// Requests metadata for the folder with at most 1000 entries and its contents
			// included.
			DropboxAPI.Entry directory = mDropboxConnect.mApi.metadata("/Backups/", 1000, null, true, null);

			if (!directory.isDir || directory.contents == null) {
				// It's not a directory, or there's nothing in it
				mErrorMsg = mContext.getString(R.string.settings_backup_file_not_found);
				return false;
			}

			for (DropboxAPI.Entry ent : directory.contents) {

				String fileExtension = Static.getFileExtension(ent.path);

				// Only entries that are not folders and whose extension is diaro, xml or zip
				// become FileObj items.
				if (!ent.isDir
						&& (fileExtension.equals("diaro") || fileExtension.equals("xml") || fileExtension
								.equals("zip"))) {
					// Date.parse converts Dropbox's modified string into epoch milliseconds, which
					// is what FileObj and the adapter's Date expect.
					FileObj remoteFileObj = new FileObj(ent.fileName(), ent.path, ent.size, Date.parse(ent.modified));

					mFoundFiles.add(remoteFileObj);
				}

			}

			// Sorted before the empty check; the comparator alone decides the display order.
			Collections.sort(mFoundFiles, new ActivityBackupRestore.ComparatorByLastModifiedDate());

			if (mFoundFiles.size() == 0) {
				mErrorMsg = mContext.getString(R.string.settings_backup_no_files_found);
				return false;
			} else {
				return true;
			}

		} catch (DropboxUnlinkedException e) {
			// The AuthSession wasn't properly authenticated or user unlinked.
			mErrorMsg = mContext.getString(R.string.settings_backup_error_authentication);
		} catch (DropboxPartialFileException e) {
			// We canceled the operation
			mErrorMsg = mContext.getString(R.string.settings_backup_canceled);
		} catch (DropboxServerException e) {
			// Server-side exception
			if (e.error != 304 && e.error != 401 && e.error != 403 && e.error != 404 && e.error != 406
					&& e.error != 415) {
				int error = e.error;
			}

			// userError carries the message meant for display, so it wins; otherwise the raw error
			// text is shown.
			if (e.body.userError != null) {
				mErrorMsg = e.body.userError;
			} else {
				mErrorMsg = e.body.error;
			}
		} catch (DropboxIOException e) {
			// Network error
			mErrorMsg = mContext.getString(R.string.settings_backup_error_network);
		} catch (DropboxParseException e) {
			mErrorMsg = mContext.getString(R.string.settings_backup_error_dropbox);
		} catch (DropboxException e) {
			// Unknown error
			mErrorMsg = mContext.getString(R.string.settings_backup_error_unknown);
		}
		return false;
	}

	/**
	 * After cancel this runs instead of onPostExecute, so mFoundFiles is never added and only the
	 * adapter is refreshed.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();

		// Update list
		mBackupsList_adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		try {
			// Any exception from dismiss is ignored so the result still gets applied.
			pleaseWaitDialog.dismiss();
		} catch (final Exception e) {
			// Ignore
		}
		if (result) {
			// Appends to whatever the list already holds; nothing here clears it or removes
			// duplicates.
			mArrayBackupFiles.addAll(mFoundFiles);
			// Update list
			mBackupsList_adapter.notifyDataSetChanged();

		} else {

			Static.showToast(mContext, mErrorMsg, Toast.LENGTH_SHORT);
		}
	}
}
