/*
 * Uploads one local file to the Dropbox /Backups folder under the same name, replacing any
 * existing file, on a background thread with a progress dialog. The request is built first and
 * kept in mRequest, so the dialog's cancel button on the UI thread can abort it while
 * doInBackground is blocked in upload(). Progress callbacks report bytes sent, turned into a
 * percentage of the length read in the constructor. onPostExecute refreshes the backup list and
 * shows a toast, with failure text chosen by exception type.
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
import com.dropbox.client2.exception.DropboxFileSizeException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxParseException;
import com.dropbox.client2.exception.DropboxPartialFileException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.exception.DropboxUnlinkedException;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class UploadToDropboxAsyncTask extends AsyncTask<Void, Long, Boolean> {
	
    private Context mContext;
    private DropboxConnect mDropboxConnect;
    private File mFileToUpload; 
    public DropboxAPI.UploadRequest mRequest; 
    private String mErrorMsg;
    public ProgressDialog pleaseWaitDialog;
    private long mFileLen;
    public String message;
    
    public UploadToDropboxAsyncTask(Context context, DropboxConnect dropboxConnect, File fileToUpload) {

    	mContext = context;
        mDropboxConnect = dropboxConnect; 
        mFileToUpload = fileToUpload;
        // Read once here for the percentage; for a missing file File.length returns 0.
        mFileLen = mFileToUpload.length();

        message = mContext.getString(R.string.settings_backup_uploading).replace("%s", mFileToUpload.getName());
    }

    @Override
    protected void onPreExecute() {

        showPleaseWaitDialog(mContext);

    }

    public void showPleaseWaitDialog(Context context) {

    	try {

    		pleaseWaitDialog = new ProgressDialog(context);
    		// A maximum of 100 matches the percent scale computed in onProgressUpdate.
    		pleaseWaitDialog.setMax(100);
    		pleaseWaitDialog.setMessage(message);
    		pleaseWaitDialog.setProgress(0);
    		pleaseWaitDialog.setCancelable(false);
	   		pleaseWaitDialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
                    // cancel(true) alone does not stop a blocking network upload, so the request
                    // is also aborted; if the request has not been created yet, mRequest is null
                    // and the exception is ignored.
                    UploadToDropboxAsyncTask.this.cancel(true);

                    try {
                        // shutdown upload:
                        mRequest.abort();
                    } catch (Exception e) {
                    }

                    ArrayList<String> params = new ArrayList<>();
                    params.add("PARAM_ONLY_IF_LIST_EMPTY");
                    Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_BACKUP_RESTORE", "DO_REFRESH_BACKUPS_LIST", params);

                }
            });
    		pleaseWaitDialog.show();
		} catch (Exception e) { }


	}

    @Override
    protected Boolean doInBackground(Void... params) {
	    FileInputStream fis = null;
	    try {
			// By creating a request, we get a handle to the putFile operation,
			// so we can cancel it later if we want to
	    	fis = new FileInputStream(mFileToUpload);
	        // Same name as the local file; the overwrite request replaces any existing backup with
	        // that name.
	        String path = "/Backups/" + mFileToUpload.getName();
	                
	        // The length is read from the file again here, separately from mFileLen.
	        mRequest = mDropboxConnect.mApi.putFileOverwriteRequest(path, fis, mFileToUpload.length(), new ProgressListener() {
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
	
	        // A null request falls through to return false with no message, which becomes
	        // unknown_error in onPostExecute.
	        if (mRequest != null) {
	            mRequest.upload();
	            return true;
	        }
	
        } catch (DropboxUnlinkedException e) {
        	mErrorMsg = mContext.getString(R.string.settings_backup_error_authentication);
        } catch (DropboxFileSizeException e) {
        	mErrorMsg = mContext.getString(R.string.settings_backup_error_file_too_big);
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
			// Closes the input stream on every path; closeQuietly ignores null when opening the
			// file failed.
			IOUtils.closeQuietly(fis);
		}

        return false;
    }

    @Override
    protected void onProgressUpdate(Long... progress) {

		// Rounds to the nearest percent: 300 of 1000 bytes gives 30.0 + 0.5, cast to 30; 995 of
		// 1000 gives 99.5 + 0.5, cast to 100.
		int percent = (int)(100.0*(double)progress[0]/mFileLen + 0.5);
		pleaseWaitDialog.setProgress(percent);

		pleaseWaitDialog.setMessage( message + "\n" + Static.readableFileSize(progress[0]) + "/"+ Static.readableFileSize(mFileLen) + " (" + percent + "%)");

    }
    
    @Override
    protected void onPostExecute(Boolean result) {

        try {
        	pleaseWaitDialog.dismiss();    	
      	} catch (Exception e) { }
		
        if (result) {
        	// On success the refresh carries no parameters; on failure it carries
        	// PARAM_ONLY_IF_LIST_EMPTY.
        	Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_BACKUP_RESTORE", "DO_REFRESH_BACKUPS_LIST", null);
        	Static.showToast(mContext, mContext.getString(R.string.settings_backup_file_upload_complete), Toast.LENGTH_SHORT);

        } else {

        	ArrayList<String> params = new ArrayList<>();
            params.add("PARAM_ONLY_IF_LIST_EMPTY");
            Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_BACKUP_RESTORE", "DO_REFRESH_BACKUPS_LIST", params);

            // Failures that set no message, including an empty server text, fall back to
            // unknown_error.
            if (mErrorMsg == null || mErrorMsg.equals("")) {
            	mErrorMsg = mContext.getString(R.string.unknown_error);
            }
            Static.showToast(mContext, mErrorMsg, Toast.LENGTH_SHORT);
        }
    }
}
