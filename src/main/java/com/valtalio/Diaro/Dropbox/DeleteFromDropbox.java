/*
 * Deletes one file from Dropbox on a background thread while a modal progress dialog with a cancel
 * button is shown. The constructor keeps the full path for the API call and its last segment for
 * user messages. onPreExecute shows the dialog, doInBackground calls the Dropbox delete and turns
 * any exception into false, and onPostExecute dismisses the dialog, asks the backup screen to
 * refresh its list and shows a success or failure toast.
 */
package com.valtalio.Diaro.Dropbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.io.File;

public class DeleteFromDropbox extends AsyncTask<Void, Long, Boolean> {

    private Context mContext;
    private DropboxConnect mDropboxConnect;
    private String mFileName;
    private String mFilePath;

    public ProgressDialog pleaseWaitDialog;

    public DeleteFromDropbox(Context context, DropboxConnect dropboxConnect, String filePath) {
        mContext = context;
        mDropboxConnect = dropboxConnect;

        mFilePath = filePath;
        File file = new File(filePath);
        // Only the name part is used, for the "%s" placeholder in the progress and success
        // messages.
        mFileName = file.getName();
    }

    @Override
    protected void onPreExecute() {
        showPleaseWaitDialog();
    }

    public void showPleaseWaitDialog() {
        try {
            String message = mContext.getString(R.string.settings_backup_delete_progress_message).replace("%s", mFileName);

            pleaseWaitDialog = new ProgressDialog(mContext);
            pleaseWaitDialog.setMessage(message);
            // Not cancelable, so the back key or an outside tap cannot dismiss it; the neutral
            // button is the only way out.
            pleaseWaitDialog.setCancelable(false);
            pleaseWaitDialog.setButton(DialogInterface.BUTTON_NEUTRAL, mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel(true) interrupts the worker, and AsyncTask then skips onPostExecute,
                    // so the list refresh has to be broadcast here as well.
                    DeleteFromDropbox.this.cancel(true);
                    Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_BACKUP_RESTORE", "DO_REFRESH_BACKUPS_LIST", null);
                }
            });
            pleaseWaitDialog.show();
        } catch (Exception e) {}
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            mDropboxConnect.mApi.delete(mFilePath);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        try {
        	// Wrapped in try because the dialog is null if showing it failed in onPreExecute.
        	pleaseWaitDialog.dismiss();    	
      	} catch (Exception e) { }
		
    	// The refresh is sent whatever the result, before the toast.
    	Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_BACKUP_RESTORE", "DO_REFRESH_BACKUPS_LIST", null);

        if (result) {
           	 String message = mContext.getString(R.string.settings_backup_file_was_deleted).replace("%s", mFileName);
            Static.showToast(mContext, message, Toast.LENGTH_SHORT);
        } else {
            Static.showToast(mContext, mContext.getString(R.string.settings_backup_unable_to_delete), Toast.LENGTH_SHORT);
        }
    }
}
