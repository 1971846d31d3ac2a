/*
 * Fetches the linked Dropbox account's display name on a background thread and stores it in prefs
 * as diaro.dropbox_account_connected. Back on the UI thread, a failed fetch logs Dropbox out only
 * when no name was stored earlier. Both outcomes end with broadcasts asking the service to refresh
 * the sync status and the settings screen to refresh the account summary.
 */
package com.valtalio.Diaro.Service;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.dropbox.client2.exception.DropboxException;
import com.valtalio.Diaro.Dropbox.DropboxConnect;
import com.valtalio.Diaro.Other.Static;

public class GetDropboxAccountNameAsync extends AsyncTask<Void, Long, Boolean> {

	private Context mContext;
	private SharedPreferences mPrefs;
	private DropboxConnect mDropboxConnect;
	public ProgressDialog pleaseWaitDialog;

	public GetDropboxAccountNameAsync(Context context, SharedPreferences prefs, DropboxConnect dropboxConnect) {
		Static.logError("GetDropboxAccountNameAsync()");
		mContext = context;
		mPrefs = prefs;
		mDropboxConnect = dropboxConnect;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		String dropboxAccount;

		try {
			// accountInfo() makes a network call, so it has to run here off the UI thread.
			// commit() writes the name synchronously before true is returned.
			dropboxAccount = mDropboxConnect.mApi.accountInfo().displayName;
			Static.logError("GetDropboxAccountAsync() doInBackground() dropboxAccount: " + dropboxAccount);

			// saving Dropbox account name string to prefs
			mPrefs.edit().putString("diaro.dropbox_account_connected", dropboxAccount).commit();

		}
		catch (DropboxException e) {

			Static.logError("GetDropboxAccountAsync() doInBackground() e: " + e);
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		if (result == false && mPrefs.getString("diaro.dropbox_account_connected", null) == null) {
			// clearing login data if some errors and no dropbox account string in prefs
			mDropboxConnect.logOut();
		}

		Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_SERVICE", "DO_IF_NOT_SYNCING_UPDATE_SYNC_STATUS", null);
		Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_SETTINGS_SYNC_GROUP", "DO_UPDATE_DROPBOX_CONNECTED_ACCOUNT_IN_PREFERENCE_SUMMARY", null);
	}

}
