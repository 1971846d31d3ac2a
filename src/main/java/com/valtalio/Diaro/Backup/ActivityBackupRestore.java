/*
 * Lists backup files from either the SD backup folder or Dropbox, chosen with a spinner, and lets
 * the user make a backup or restore, delete, upload or download a listed file. User choices go
 * through dialog activities whose results return in onActivityResult under request codes 42
 * (options), 43 (delete confirm) and 12 (restore). The work runs in AsyncTasks. The backup,
 * restore, upload and download tasks sit in static fields that outlive the activity, so onCreate
 * can show their please-wait dialogs again using booleans saved in onSaveInstanceState. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, lets other code ask
 * for a list refresh or a location change.
 */
package com.valtalio.Diaro.Backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.DialogConfirm;
import com.valtalio.Diaro.DialogOptionsMenu;
import com.valtalio.Diaro.Dropbox.DeleteFromDropbox;
import com.valtalio.Diaro.Dropbox.DownloadFromDropboxAsyncTask;
import com.valtalio.Diaro.Dropbox.UploadToDropboxAsyncTask;
import com.valtalio.Diaro.Other.OptionsMenuParcel;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ActivityBackupRestore extends Type_SherlockActivity {
	/**
	 * Each key names a boolean in the saved-state bundle, one per static task, recording whether
	 * that task's please-wait dialog was showing when state was saved.
	 */
	private final String ZIP_ASYNC_ACTIVE_STATE_KEY = "ZIP_ASYNC_ACTIVE_STATE_KEY";
	private final String UNZIP_AND_IMPORT_ASYNC_ACTIVE_STATE_KEY = "UNZIP_AND_IMPORT_ASYNC_ACTIVE_STATE_KEY";
	private final String UPLOAD_ASYNC_ACTIVE_STATE_KEY = "UPLOAD_ASYNC_ACTIVE_STATE_KEY";
	private final String DOWNLOAD_ASYNC_ACTIVE_STATE_KEY = "DOWNLOAD_ASYNC_ACTIVE_STATE_KEY";
	/**
	 * These fields are static, so a recreated activity still reaches the running tasks. The delete
	 * and Dropbox-list tasks below are instance fields, so their dialogs are only dismissed on
	 * save, never shown again.
	 */
	private static MakeBackupAsyncTask makeBackupAsyncTask;
	private static RestoreAsyncTask restoreAsyncTask;
	private static UploadToDropboxAsyncTask uploadToDropboxAsyncTask;
	private static DownloadFromDropboxAsyncTask downloadFromDropboxAsyncTask;
	private DeleteFromDropbox deleteFromDropboxAsyncTask;
	/**
	 * Set in onCreate when a static task's dialog is shown again, and cleared by the
	 * DO_REFRESH_BACKUPS_LIST broadcast. While it is true, selecting Dropbox in the spinner starts
	 * no list load.
	 */
	private boolean pleaseWaitDialogActive = false;
	private GetDropboxFilesListAsyncTask getDropboxFilesListAsyncTask;
	private ListView backupsList;
	/**
	 * The values match spinner positions: 0 is SD card and 1 is Dropbox. selectedLocation starts
	 * at -1, so the spinner's first selection callback always differs from it and loads the list.
	 */
	private final int SELECTED_LOCATION_NOTHING = -1;
	public final int SELECTED_LOCATION_SD_CARD = 0;
	public final int SELECTED_LOCATION_DROPBOX = 1;
	public int selectedLocation = SELECTED_LOCATION_NOTHING;
	private Spinner backupLocation;
	/**
	 * A single shared instance used by the adapter, the click listener and the Dropbox list task,
	 * so it is cleared and refilled in place and never replaced.
	 */
	private ArrayList<FileObj> arrayBackupFiles = new ArrayList<FileObj>();
	private BackupFilesListAdapter backupsList_adapter;
	private BroadcastReceiver myReceiver = new MyReceiver();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ActivityBackupRestore needs dropbox
		needDropbox = true;
		
		super.onCreate(savedInstanceState);
		
		Static.logError("ActivityBackupRestore onCreate() savedInstanceState: "+savedInstanceState);
		
		// Register broadcast receiver
		registerReceiver(myReceiver, new IntentFilter("BROADCAST_RECEIVER_IN_BACKUP_RESTORE"));
		
		setContentView(R.layout.backup);
		
		// Set custom action bar title and subtitle
		diaroState.setActionBarTitle(getSupportActionBar(), R.string.settings_header);
		diaroState.setActionBarSubtitle(getSupportActionBar(), R.string.settings_backup_restore);
		
		// Handling configuration changes
		if (savedInstanceState!=null) {
			// getBoolean yields false when a key is absent. The null check covers a new process,
			// where the static task fields start out null even though the bundle says a task was
			// active.
			if (savedInstanceState.getBoolean(ZIP_ASYNC_ACTIVE_STATE_KEY) && makeBackupAsyncTask != null) {
				makeBackupAsyncTask.showPleaseWaitDialog(this);
				pleaseWaitDialogActive = true;
			}
			if (savedInstanceState.getBoolean(UNZIP_AND_IMPORT_ASYNC_ACTIVE_STATE_KEY) && restoreAsyncTask != null) {
				restoreAsyncTask.showPleaseWaitDialog(this);
				pleaseWaitDialogActive = true;
			}
			if (savedInstanceState.getBoolean(UPLOAD_ASYNC_ACTIVE_STATE_KEY) && uploadToDropboxAsyncTask != null) {
				uploadToDropboxAsyncTask.showPleaseWaitDialog(this);
				pleaseWaitDialogActive = true;
			}
			if (savedInstanceState.getBoolean(DOWNLOAD_ASYNC_ACTIVE_STATE_KEY) && downloadFromDropboxAsyncTask != null) {
				downloadFromDropboxAsyncTask.showPleaseWaitDialog(this);
				pleaseWaitDialogActive = true;
			}
		}
		
		// Backup/restore location spinner
		backupLocation = (Spinner) findViewById(R.id.BACKUP_LOCATION);
		backupLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// newSelectedItem - index of new position
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int newSelectedItem, long id) {
				// The spinner fires this on first layout and after setSelection; comparing with
				// selectedLocation skips a repeat of the current position.
				if (newSelectedItem!=selectedLocation) {
					Static.logError("onItemSelected chosenItem: " + newSelectedItem);
					
					// If not in resuming pleaseWaitDialog state.
					// Or we are in resuming pleaseWaitDialog state, but we are selecting SD card - in this case we need to refresh list, as it isn't set and returned from Async task.
					if (!(pleaseWaitDialogActive && newSelectedItem==SELECTED_LOCATION_DROPBOX)) {
						// Example: with a reattached dialog and position 1 (Dropbox) chosen, no
						// load starts, and the list stays empty until a DO_REFRESH_BACKUPS_LIST
						// broadcast or a manual refresh; choosing position 0 still loads the SD
						// list.
						getListOfExistingBackupFiles(true);
					}
					
					selectedLocation = newSelectedItem;
				}
			};
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		// Set main background
		final ViewGroup main = (ViewGroup) findViewById(R.id.MAIN);
		diaroState.setMainBackground(main);

		// Config/setup the backup files listview
		backupsList_adapter = new BackupFilesListAdapter(this, diaroState, R.layout.backup_list_row, arrayBackupFiles);
		backupsList = (ListView) findViewById(R.id.BACKUPS_LIST);
		backupsList.setAdapter(backupsList_adapter);
		backupsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        		// The position indexes arrayBackupFiles directly because the adapter is built over
        		// that same list. The stored path becomes the rowUID of the options dialog.
        		FileObj fileObj = arrayBackupFiles.get(position);
        		showBackupFileContextMenuDialog(fileObj.filePath);
			}
		});
	}   
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Both items are added without ids, so onMenuItemSelected tells them apart by their title
		// strings.
		menu.add(getString(R.string.backup)).setIcon(R.drawable.ic_content_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		menu.add(getString(R.string.refresh)).setIcon(R.drawable.ic_action_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Every tap is ignored while the activity is paused.
		if (!diaroState.activityIsPaused) {
			final int itemId = item.getItemId();
			switch (itemId) {
				// The home button exits the same way as Back: all tasks are cancelled before
				// finish.
				case android.R.id.home: // Back button
					cancelAllAsyncTasks();
					finish();
					break;
			}
			
			CharSequence itemTitle = item.getTitle();
			if (itemTitle.equals(getString(R.string.backup))) {
				// false marks a backup the user asked for, as opposed to an automatic one.
				executeMakeBackupAsyncTask(false);
			} else if (itemTitle.equals(getString(R.string.refresh))) {
				getListOfExistingBackupFiles(false);
			}
		}
		
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only Back is consumed here; for any other key the superclass result is returned
		// unchanged.
		boolean ret = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				cancelAllAsyncTasks();
				finish();
				break;
			default:
				ret = super.onKeyUp(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		Static.logError("ActivityBackupRestore onSaveInstanceState outState: "+outState);
		
		// The same pattern repeats for each task: a showing dialog is dismissed, since it belongs
		// to this window. Only the four static tasks also record the flag under their key for
		// onCreate to read.
		boolean getDropboxFilesListAsyncTaskActive = false;
		if (getDropboxFilesListAsyncTask!=null && getDropboxFilesListAsyncTask.pleaseWaitDialog.isShowing()) {
			getDropboxFilesListAsyncTaskActive = true;
		}
		if (getDropboxFilesListAsyncTaskActive) {
			getDropboxFilesListAsyncTask.pleaseWaitDialog.dismiss();
		}
		
		boolean deleteFromDropboxAsyncTaskActive = false;
		if (deleteFromDropboxAsyncTask!=null && deleteFromDropboxAsyncTask.pleaseWaitDialog.isShowing()) {
			deleteFromDropboxAsyncTaskActive = true;
		}
		if (deleteFromDropboxAsyncTaskActive) {
			deleteFromDropboxAsyncTask.pleaseWaitDialog.dismiss();
		}
		
		boolean zipAsyncTaskActive = false;
		if (makeBackupAsyncTask!=null && makeBackupAsyncTask.pleaseWaitDialog.isShowing()) {
			zipAsyncTaskActive = true;
		}
		if (zipAsyncTaskActive) {
			makeBackupAsyncTask.pleaseWaitDialog.dismiss();
		}
		outState.putBoolean(ZIP_ASYNC_ACTIVE_STATE_KEY, zipAsyncTaskActive);
		
		boolean unzipAndImportAsyncTaskActive = false;
		if (restoreAsyncTask!=null && restoreAsyncTask.pleaseWaitDialog.isShowing()) {
			unzipAndImportAsyncTaskActive = true;
		}
		if (unzipAndImportAsyncTaskActive) {
			restoreAsyncTask.pleaseWaitDialog.dismiss();
		}
		outState.putBoolean(UNZIP_AND_IMPORT_ASYNC_ACTIVE_STATE_KEY, unzipAndImportAsyncTaskActive);
		
		boolean uploadToDropboxAsyncTaskActive = false;
		if (uploadToDropboxAsyncTask!=null && uploadToDropboxAsyncTask.pleaseWaitDialog.isShowing()) {
			uploadToDropboxAsyncTaskActive = true;
		}
		if (uploadToDropboxAsyncTaskActive) {
			uploadToDropboxAsyncTask.pleaseWaitDialog.dismiss();
		}
		outState.putBoolean(UPLOAD_ASYNC_ACTIVE_STATE_KEY, uploadToDropboxAsyncTaskActive);
		
		boolean downloadFromDropboxAsyncTaskActive = false;
		if (downloadFromDropboxAsyncTask!=null && downloadFromDropboxAsyncTask.pleaseWaitDialog.isShowing()) {
			downloadFromDropboxAsyncTaskActive = true;
		}
		if (downloadFromDropboxAsyncTaskActive) {
			downloadFromDropboxAsyncTask.pleaseWaitDialog.dismiss();
		}
		outState.putBoolean(DOWNLOAD_ASYNC_ACTIVE_STATE_KEY, downloadFromDropboxAsyncTaskActive);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Static.logError("ActivityBackupRestore ActivityResult() requestCode, resultCode: " + requestCode + ", " + resultCode);
		// 42 comes from showBackupFileContextMenuDialog. "rowUID" carries the file path and
		// "option" the chosen key; each key is checked on its own, and an unknown key does
		// nothing.
		if (requestCode == 42 && resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			String chosenRowUID = extras.getString("rowUID");
			String chosenOption = extras.getString("option");
			if (chosenOption.equals("restore")) {
				restoreFromBackupFile(chosenRowUID);
			}
			if (chosenOption.equals("delete")) {
				showDeleteConfirmationDialog(chosenRowUID);
			}
			if (chosenOption.equals("upload")) {
				executeUploadToDropboxAsyncTask(chosenRowUID);
			}
			if (chosenOption.equals("download")) {
				executeDownloadFromDropboxAsyncTask(chosenRowUID, false);
			}
		} else if (requestCode == 43) { // Delete confirmation from activity result
			if (resultCode == RESULT_OK) {
				String chosenRowUID = data.getExtras().getString("rowUID");
				deleteBackupFile(chosenRowUID);
			}
		} else if (requestCode == 12) { // Restore request code
			// 12 comes from showRestoreDialog. An option of "delete" sets deleteOldData to true;
			// any other option leaves it false.
			if (resultCode == RESULT_OK){
				Bundle extras = data.getExtras();
				final String filename = extras.getString("filePath");
				final String option = extras.getString("option");
				boolean deleteOldData = false;
				if(option.equals("delete")){
					deleteOldData = true;
				}
				
				executeRestoreAsyncTask(filename, deleteOldData);
				
			} else{
				// Restore dialog was canceled: refresh the list if it is empty
				if (arrayBackupFiles.size()==0) {
					// After a cancelled restore the list is reloaded only when it is empty, so a
					// list already on screen is kept.
					getListOfExistingBackupFiles(false);
				}
				
		    }
		}
	}    

	@Override
	public void onDestroy() {
		super.onDestroy();
		Static.logError("ActivityBackupRestore onDestroy()");
		
		// Unregister broadcast receiver
		unregisterReceiver(myReceiver);
	}

	// Broadcast receiver
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, Intent intent) { 
			// Get data from intent
			final String doWhat = intent.getStringExtra("BROADCAST_DO");
			// params may be null; each branch below handles that for itself.
			final ArrayList<String> params = intent.getStringArrayListExtra("BROADCAST_PARAMS");
			
			Static.logError("BR ActivityBackupRestore MyReceiver doWhat: " + doWhat + ", params: " + params);
			
			if (doWhat.equals("DO_REFRESH_BACKUPS_LIST")) {
				// Cleared first, so later Dropbox selections in the spinner load the list again.
				pleaseWaitDialogActive = false;
				// With PARAM_ONLY_IF_LIST_EMPTY as the first param and a non-empty list, nothing
				// is reloaded. With params null or any other first value, the list is reloaded.
				if(params!=null && params.get(0).equals("PARAM_ONLY_IF_LIST_EMPTY") && arrayBackupFiles.size()>0) {
					// Don't refresh, as list is displayed.
				} else {
					getListOfExistingBackupFiles(false);
				}
				
			} else if (doWhat.equals("DO_CHANGE_LOCATION")) {
				// The first param is a spinner position as a string; for example "1" selects
				// Dropbox. If that changes the position, onItemSelected runs and reloads the list.
				backupLocation.setSelection(Integer.valueOf(params.get(0)));
			}
		}
	}

	// Cancel all AsyncTask's
	public void cancelAllAsyncTasks() {
		Static.logError("ActivityBackupRestore cancelAllTasks()");
		// Each cancel helper swallows any exception, including the NullPointerException thrown
		// when its task was never created, so this can be called at any time.
		cancelMakeBackupAsyncTask();
		cancelRestoreAsyncTask();
		cancelUploadToDropboxAsyncTask();
		cancelGetDropboxFilesListAsyncTask();
		cancelDownloadFromDropboxAsyncTask();
		cancelDeleteFromDropbox();
	}

	// Make backup AsyncTask
	protected void executeMakeBackupAsyncTask(boolean autoBackup) {
		// A backup is silently refused while a Dropbox list load is pending or running. Otherwise
		// every task is cancelled and the service is told to stop syncing before the backup
		// starts.
		if (getDropboxFilesListAsyncTask==null ||
				getDropboxFilesListAsyncTask.getStatus()==AsyncTask.Status.FINISHED) {
			
			cancelAllAsyncTasks();
			Static.sendDiaroBroadcast(this, "BROADCAST_RECEIVER_IN_SERVICE", "DO_CANCEL_SYNC", null);
			
			// Stored in the static field so onSaveInstanceState and a recreated onCreate can find
			// it.
			makeBackupAsyncTask = new MakeBackupAsyncTask(this, diaroState.prefs, autoBackup);
			makeBackupAsyncTask.execute();
		}
	}

	private void cancelMakeBackupAsyncTask() {
		try {
			// cancel(true) may interrupt the worker thread if it is already running; the catch
			// absorbs the null case.
			makeBackupAsyncTask.cancel(true);
		} catch (Exception ex) {
		}
	}

	// Restore/Import AsyncTask
	private void executeRestoreAsyncTask(String inputFilePath, boolean deleteOldData){
		// A restore also stops every other task and asks the service to cancel sync first, the
		// same as a backup.
		cancelAllAsyncTasks();
		
		Static.sendDiaroBroadcast(this, "BROADCAST_RECEIVER_IN_SERVICE", "DO_CANCEL_SYNC", null);
		
		restoreAsyncTask = new RestoreAsyncTask(this, diaroState.prefs, inputFilePath, deleteOldData);
		restoreAsyncTask.execute();
	}

	private void cancelRestoreAsyncTask() {
		try {
			restoreAsyncTask.cancel(true);
		} catch (Exception ex) {
		}
	}

	// Delete selected backup file, and refresh backup files list
	private void deleteBackupFile(String chosenBackupFilePath) {
		File file = new File(chosenBackupFilePath);
		// "%s" in the message is replaced by the bare file name; for example, a path ending in
		// /a.diaro gives "a.diaro".
		String notificationText = getString(R.string.settings_backup_file_was_deleted).replace("%s", file.getName());
		
		// Delete the file depending on location
		final int chosenBackupLocation = backupLocation.getSelectedItemPosition();
		if (chosenBackupLocation==SELECTED_LOCATION_SD_CARD) {
			// Delete, refresh list and show toast notification
			boolean deleted = file.delete();
			// The SD list is reloaded whether or not the delete succeeded; only the toast differs.
			getListOfExistingBackupFiles(false);
			if (deleted) {
				Static.showToast(this, notificationText, Toast.LENGTH_SHORT);
			} else {
				Static.showToast(this, getString(R.string.settings_backup_unable_to_delete), Toast.LENGTH_SHORT);
			}
		} else if (chosenBackupLocation==SELECTED_LOCATION_DROPBOX) {
			// Will delete, refresh list and show toast notification
			executeDeleteFromDropbox(chosenBackupFilePath);
		}
	}
	
	private void executeDeleteFromDropbox(String chosenBackupFilePath) {
		// Deleting cancels every other task first. The delete task is an instance field, so it is
		// not resumed after recreation.
		cancelAllAsyncTasks();
		deleteFromDropboxAsyncTask = new DeleteFromDropbox(this, diaroState.dropboxConnect, chosenBackupFilePath);
		deleteFromDropboxAsyncTask.execute();
	}
	
	private void cancelDeleteFromDropbox() {
		try {
			deleteFromDropboxAsyncTask.cancel(true);
		} catch (Exception ex) {
		}
	}

	// Show backup file context menu
	private void showBackupFileContextMenuDialog(String chosenBackupFilePath) {
		// The flag is set before the dialog activity starts.
		diaroState.dialogActivityIsOpen = true;
		
		// Start dialog activity which have context menu
		Intent intent = new Intent(ActivityBackupRestore.this, DialogOptionsMenu.class);
		intent.putExtra("title", R.string.settings_backup_actions_dialog_title);
		intent.putExtra("rowUID", chosenBackupFilePath);
		intent.putExtra("icon", R.drawable.ic_content_save);

		// Create list of menu options
		ArrayList < OptionsMenuParcel > options = new ArrayList < OptionsMenuParcel > ();
		options.add(new OptionsMenuParcel("restore", getString(R.string.settings_backup_restore_from_file)));
		options.add(new OptionsMenuParcel("delete", getString(R.string.delete)));
		
		// The third option depends on location: SD card offers upload, Dropbox offers download,
		// and any other position gives only restore and delete.
		final int chosenBackupLocation = backupLocation.getSelectedItemPosition();
		if (chosenBackupLocation==SELECTED_LOCATION_SD_CARD) {
			options.add(new OptionsMenuParcel("upload", getString(R.string.settings_backup_upload_to_dropbox)));
		} else if (chosenBackupLocation==SELECTED_LOCATION_DROPBOX) {
			options.add(new OptionsMenuParcel("download", getString(R.string.settings_backup_download_to_sd)));
		}

		// Pass options list in intent
		intent.putParcelableArrayListExtra("options", options);

		// Start dialog activity
		startActivityForResult(intent, 42);
	}

	// Do restore from backup file
	private void restoreFromBackupFile(String chosenBackupFilePath) {
		final int chosenBackupLocation = backupLocation.getSelectedItemPosition();
		if (chosenBackupLocation==SELECTED_LOCATION_SD_CARD) {
			// A local file goes straight to the extension check and the restore dialog.
			doRestore(chosenBackupFilePath);
		} else if (chosenBackupLocation==SELECTED_LOCATION_DROPBOX) {
			// A Dropbox file is first downloaded; true is passed as the restore argument, unlike
			// the plain download option, which passes false.
			executeDownloadFromDropboxAsyncTask(chosenBackupFilePath, true);
		}
	 }
	
	// Checks if file has a valid extension, and calls showRestoreDialog()
	public void doRestore(String fileToRestorePath){
		Static.logError("doRestore() filePath: " + fileToRestorePath);

		String fileExtension = Static.getFileExtension(fileToRestorePath);

		// Only diaro, zip and xml pass. Any other extension, including none, shows an error toast
		// and opens no dialog.
		if (fileExtension.equals("diaro") || fileExtension.equals("zip") || fileExtension.equals("xml")) {
			// File has acceptable extension
			showRestoreDialog(fileToRestorePath);

		} else {
			Static.showToast(this, getString(R.string.settings_backup_error_not_backup_file), Toast.LENGTH_SHORT);
		}
	}
	
	// Show delete confirm dialog
	protected void showDeleteConfirmationDialog(String chosenBackupFilePath) {
		Static.logError("showDeleteConfirmationDialog() filePath: " + chosenBackupFilePath);

		File file = new File(chosenBackupFilePath);

		// Show delete confirmation dialog
		diaroState.dialogActivityIsOpen = true;

		Intent intent = new Intent(this, DialogConfirm.class);
		intent.putExtra("title", R.string.delete);
		intent.putExtra("rowUID", chosenBackupFilePath);
		String confirmString = getString(R.string.settings_backup_confirm_delete).replace("%s", file.getName());
		intent.putExtra("message", confirmString);
		intent.putExtra("icon", R.drawable.ic_alerts_and_states_warning);

		// Start dialog activity
		startActivityForResult(intent, 43);
	}
	
	protected void showRestoreDialog(String filePath) {
		// DialogRestore returns "filePath" and "option" under request code 12, which
		// onActivityResult turns into a restore task.
		Intent intent = new Intent(this, DialogRestore.class);
		intent.putExtra("filePath", filePath);
		this.startActivityForResult(intent, 12);
	}

	// Get list of existing backup files
	public void getListOfExistingBackupFiles(boolean clearList) {
		Static.logError("getListOfExistingBackupFiles() clearList: " + clearList + ", mLoggedIn: " + diaroState.dropboxConnect.mLoggedIn + ", getSelectedItemPosition(): " + backupLocation.getSelectedItemPosition());
		
		// If this is not pro version, and attempt is made to load data from Dropbox.
		if (!Static.isProVersion(this, diaroState.prefs) && backupLocation.getSelectedItemPosition()==SELECTED_LOCATION_DROPBOX) {
			// Set selection to SD card, which also calls this method again, which shows list.
			backupLocation.setSelection(SELECTED_LOCATION_SD_CARD);
			// Show pro version activity
			diaroState.goToBuyProVersionActivity();
		} else {
			// Reset list of backup files
			arrayBackupFiles.clear();
			
			// Notify right away that list was cleared, so it is showed as empty and no row of the
			// old list is left to tap while the new one loads or if it fails.
			backupsList_adapter.notifyDataSetChanged();
	
			// Get backup list based on selected location
			switch (backupLocation.getSelectedItemPosition()) {
			case SELECTED_LOCATION_SD_CARD:
	
				// Backup sd folder
				File backupDir = new File(Static.PATH_SD_BACKUP);
				// mkdirs creates the folder if it is missing. listFiles returns null if the path
				// can't be read as a directory, in which case the list stays empty.
				backupDir.mkdirs();
	
				// Looking for any diaro, xml or zip backup files in sd card
				File[] arrayFiles = backupDir.listFiles();
				
				if (arrayFiles!=null) {
					for (File file : arrayFiles) {
						// Directories and files with other extensions are skipped.
						String fileExtension = Static.getFileExtension(file.getPath());
						// If its file, and also .diaro, .xml or .zip extension.
						if (!file.isDirectory() && (fileExtension.equals("diaro") || fileExtension.equals("xml") || fileExtension.equals("zip"))) {
							// The size is formatted once here and stored as text, while the raw
							// lastModified is kept for sorting.
							String fileSize = Static.readableFileSize(file.length());
							FileObj localFileObj = new FileObj(file.getName(), file.getPath(), fileSize, file.lastModified());
							arrayBackupFiles.add(localFileObj);
						}
					}
	
					// Sort by last modified
					Collections.sort(arrayBackupFiles, new ComparatorByLastModifiedDate());
				}
				// Notified after the sort, so the rows appear newest first.
				backupsList_adapter.notifyDataSetChanged();
				
				break;
	
			case SELECTED_LOCATION_DROPBOX:
				// No Dropbox session
				if (!diaroState.dropboxConnect.mLoggedIn) {
					// Without a session, authentication starts and the list stays empty for now.
					diaroState.dropboxConnect.startDropboxAuthentication();
				} else { // Dropbox session established
					// The list is filled asynchronously; the task is given the shared list and
					// adapter to update.
					executeGetDropboxFilesListAsyncTask();
				}
			}
		}
	}
	
	// Comparator for files list sort, by last modified file date
	public static class ComparatorByLastModifiedDate implements Comparator<FileObj> {
		@Override
		public int compare(FileObj f1, FileObj f2) {
			int ret;
			// Sorts in descending order: 2000 against 1000 gives -1, so the newer file comes
			// first. Explicit comparisons, rather than subtracting the long timestamps, keep the
			// result within int range.
			if (f1.fileLastModified > f2.fileLastModified) {
				ret = -1;
			} else if (f1.fileLastModified == f2.fileLastModified) {
				ret = 0;
			} else {
				ret = 1;
			}
			
			return ret;
		}
	}
	
	// Start a new getDropboxFilesListAsyncTask unless one is still running
	public void executeGetDropboxFilesListAsyncTask() {
		Static.logError("executeGetDropboxFilesListAsyncTask()");
		
		// If a task exists and is PENDING or RUNNING, this call does nothing, so repeated
		// refreshes don't start overlapping loads.
		if (getDropboxFilesListAsyncTask==null ||
				getDropboxFilesListAsyncTask.getStatus()==AsyncTask.Status.FINISHED) {
			
			// If there is no Async task, or it has FINISHED
			Static.logError("executeGetDropboxFilesListAsyncTask() do");
			getDropboxFilesListAsyncTask = new GetDropboxFilesListAsyncTask(this, diaroState.dropboxConnect, arrayBackupFiles, backupsList_adapter);
			getDropboxFilesListAsyncTask.execute();
		}
	}

	private void cancelGetDropboxFilesListAsyncTask() {
		try {
			getDropboxFilesListAsyncTask.cancel(true);
		} catch (Exception ex) {
		}
	}
	
	// Upload to Dropbox AsyncTask
	public void executeUploadToDropboxAsyncTask(String fileToUploadPath) {
		// Only an earlier upload is cancelled; other tasks keep running.
		cancelUploadToDropboxAsyncTask();
		uploadToDropboxAsyncTask = new UploadToDropboxAsyncTask(this, diaroState.dropboxConnect, new File(fileToUploadPath));
		uploadToDropboxAsyncTask.execute();
	}
	
	private void cancelUploadToDropboxAsyncTask() {
		try {
			uploadToDropboxAsyncTask.cancel(true);
			// Shares the try with cancel, so if cancel throws, abort is skipped.
			uploadToDropboxAsyncTask.mRequest.abort();
		} catch (Exception ex) {
		}
	}

	public void executeDownloadFromDropboxAsyncTask(String fileToDownloadPath, boolean restore) {
		// Only an earlier download is cancelled, the same as for uploads.
		cancelDownloadFromDropboxAsyncTask();
		downloadFromDropboxAsyncTask = new DownloadFromDropboxAsyncTask(this, diaroState.dropboxConnect, new File(fileToDownloadPath), restore);
		downloadFromDropboxAsyncTask.execute();
	}
	
	private void cancelDownloadFromDropboxAsyncTask() {
		try {
			downloadFromDropboxAsyncTask.cancel(true);
			// If the task was never created, or mFos is null, the exception is swallowed here.
			downloadFromDropboxAsyncTask.mFos.close();
		} catch (Exception ex) {
		}
	}
}
