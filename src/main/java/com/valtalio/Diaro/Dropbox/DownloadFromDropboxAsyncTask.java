/*
 * Downloads a backup file from the Dropbox /Backups folder into the local temp directory on a
 * background thread, showing a progress dialog that updates as bytes arrive. Metadata is fetched
 * first and the extension is checked against diaro, xml and zip before any bytes are written. On
 * success the temp file is handed to ActivityBackupRestore.doRestore or copied into the SD backup
 * folder, depending on the restore flag. On failure the message picked by exception type is
 * toasted. mFos is shared by the worker thread and the dialog's cancel button, which closes it to
 * stop the write.
 */
package com.valtalio.Diaro.Dropbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxParseException;
import com.dropbox.client2.exception.DropboxPartialFileException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.exception.DropboxUnlinkedException;
import com.valtalio.Diaro.Backup.ActivityBackupRestore;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class DownloadFromDropboxAsyncTask extends AsyncTask<Void, Long, Boolean> {

    private Context mContext;
    private DropboxConnect mDropboxConnect;
    private Long mFileLen;
    private String mFileToDownloadName;
    public FileOutputStream mFos;
    private String mErrorMsg;
    private String mTempPath;
    public ProgressDialog pleaseWaitDialog;
    public String message;
    private boolean mRestore;

    /**
     * Only the name of fileToDownload is used: the remote path is always "/Backups/" plus the
     * name, and the local copy goes to PATH_TEMP plus "/" plus the name.
     */
    public DownloadFromDropboxAsyncTask(Context context, DropboxConnect dropboxConnect, File fileToDownload, boolean restore) {

        mContext = context;
        mDropboxConnect = dropboxConnect;
        mFileToDownloadName = fileToDownload.getName();
        mTempPath = Static.PATH_TEMP + "/";
        mRestore = restore;

        // Built once and reused as the first line of every progress message.
        message = mContext.getString(R.string.settings_backup_downloading).replace("%s", mFileToDownloadName);
    }

    @Override
    protected void onPreExecute() {
        showPleaseWaitDialog(mContext);
    }

    public void showPleaseWaitDialog(Context context) {

        // Dismisses any earlier dialog so a repeat call, for example with a new context, does not
        // stack dialogs; on the first call the field is null and the exception is swallowed.
        try{
        	pleaseWaitDialog.dismiss();
        } catch (Exception e) {}

        try {
            pleaseWaitDialog = new ProgressDialog(context);
            pleaseWaitDialog.setMessage(message);
            pleaseWaitDialog.setCancelable(false);
            pleaseWaitDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                    context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // cancel(true) interrupts the worker, and closing mFos makes further
                            // writes into it fail, which ends getFile; any exception from the
                            // close, such as mFos still being null, is ignored.
                            DownloadFromDropboxAsyncTask.this.cancel(true);

                            try {
                                mFos.close();
                            } catch (Exception e) {
                            }

                            ArrayList<String> params = new ArrayList<>();
                            params.add("PARAM_ONLY_IF_LIST_EMPTY");
                            Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_BACKUP_RESTORE", "DO_REFRESH_BACKUPS_LIST", params);
                        }
                    });
            pleaseWaitDialog.show();
        } catch (Exception e) {}
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // The return value of mkdirs is ignored, so a folder that cannot be created shows up
            // later as the FileNotFoundException branch.
            new File(mTempPath).mkdirs();
            // Get the metadata for the backup file
            DropboxAPI.Entry ent = mDropboxConnect.mApi.metadata("/Backups/" + mFileToDownloadName, 1000, null, true, null);

            String fileExtension = Static.getFileExtension(ent.path);
            // Rejects the file before any local file is created; for example, a name ending in
            // .zip passes, and any other extension returns false with the not-a-backup message.
            if (!fileExtension.equals("diaro") && !fileExtension.equals("xml") && !fileExtension.equals("zip")) {
                mErrorMsg = mContext.getString(R.string.settings_backup_error_not_backup_file);
                return false;
            }

            String path = ent.path;
            // Stored before getFile starts, so onProgressUpdate always has a length to divide by.
            mFileLen = ent.bytes;

            try {
                // Opens the temp file, replacing any earlier file of the same name.
                mFos = new FileOutputStream(mTempPath + mFileToDownloadName);
            } catch (FileNotFoundException e) {
                mErrorMsg = mContext.getString(R.string.settings_backup_error_couldnt_create_local_file);
                return false;
            }

            // Streams the remote file into mFos; the listener publishes the byte count roughly
            // every 500 ms, which reaches onProgressUpdate on the UI thread.
            mDropboxConnect.mApi.getFile(path, null, mFos, new ProgressListener() {
                @Override
                public long progressInterval() {
                    // Update the progress bar every half-second or so
                    return 500;
                }

                @Override
                public void onProgress(long bytes, long totalBytes) {
                    publishProgress(bytes);
                }
            });
            return true;
        } catch (DropboxUnlinkedException e) {
            mErrorMsg = mContext.getString(R.string.settings_backup_error_authentication);
        } catch (DropboxPartialFileException e) {
            mErrorMsg = mContext.getString(R.string.settings_backup_canceled);
        } catch (DropboxServerException e) {
            // The server's user-facing text is preferred, with the raw error text as fallback.
            mErrorMsg = e.body.userError;
            if (mErrorMsg == null) {
                mErrorMsg = e.body.error;
            }
        } catch (DropboxIOException e) {
            mErrorMsg = mContext.getString(R.string.settings_backup_error_network);
        } catch (DropboxParseException e) {
            mErrorMsg = mContext.getString(R.string.settings_backup_error_dropbox);
        } catch (DropboxException e) {
            mErrorMsg = mContext.getString(R.string.settings_backup_error_unknown);
        } catch (Exception e) {
        } finally {
            // Runs on every path, including success, so the file is fully closed before
            // onPostExecute reads it; closeQuietly ignores a null stream when metadata failed
            // first.
            IOUtils.closeQuietly(mFos);
        }

        return false;
    }

    @Override
    protected void onProgressUpdate(Long... progress) {

        // Rounds to the nearest percent: 512 of 1024 bytes gives 50.0 + 0.5 = 50.5, cast to 50;
        // 1023 of 1024 gives 99.9 + 0.5, cast to 100.
        int percent = (int) (100.0 * (double) progress[0] / mFileLen + 0.5);
        pleaseWaitDialog.setProgress(percent);

        // The first line stays the fixed message; the second shows readable sizes and the percent,
        // for example "512 KB/1 MB (50%)" in whatever format readableFileSize uses.
        pleaseWaitDialog.setMessage(
                message + "\n" + Static.readableFileSize(progress[0]) + "/" + Static.readableFileSize(mFileLen) + " (" + percent + "%)");

    }

    @Override
    protected void onPostExecute(Boolean result) {
    	
    	try{
    		pleaseWaitDialog.dismiss();
    	} catch (Exception e) { }
    	
        if (result) {
            // In restore mode mContext must be an ActivityBackupRestore, or the cast throws; the
            // temp path is passed straight to doRestore.
            if (mRestore) {
                ((ActivityBackupRestore) mContext).doRestore(mTempPath + mFileToDownloadName);
            } else {
                try {
                    // The completion toast shows only when the copy succeeds.
                    Static.copyFileOrDirectory(new File(mTempPath + mFileToDownloadName), new File(Static.PATH_SD_BACKUP + "/" + mFileToDownloadName));
                    Static.showToast(mContext, mContext.getString(R.string.settings_backup_file_download_complete), Toast.LENGTH_SHORT);
                } catch (Exception e) {
                    Static.showToast(mContext, mContext.getString(R.string.unknown_error), Toast.LENGTH_SHORT);
                }
            }
        } else {
            // Failures that set no message fall back to a generic error.
            if (mErrorMsg == null || mErrorMsg.equals("")) {
                mErrorMsg = mContext.getString(R.string.unknown_error);
            }
            Static.showToast(mContext, mErrorMsg, Toast.LENGTH_SHORT);
        }

        File downloadedFile = new File(mTempPath + mFileToDownloadName);
        // deleteOnExit only schedules removal when the process ends, so the temp file stays
        // readable for doRestore and the copy during this run.
        downloadedFile.deleteOnExit();

        // The list refresh is skipped in restore mode.
        if (!mRestore) {
            ArrayList<String> params = new ArrayList<>();
            params.add("PARAM_ONLY_IF_LIST_EMPTY");
            Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_BACKUP_RESTORE", "DO_REFRESH_BACKUPS_LIST", params);
        }
    }
}
