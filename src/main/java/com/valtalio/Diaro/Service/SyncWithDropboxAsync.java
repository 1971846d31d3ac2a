/*
 * Runs one two-way sync between the local database and photo folder and a remote Dropbox folder as
 * an AsyncTask. doInBackground reads the metadata of the encrypted sync file, falling back to the
 * zip file. It downloads, decrypts, unzips and imports that file when the remote revision differs
 * from the stored one, local rows are pending or the remote file is deleted, then exports, zips,
 * encrypts and uploads a fresh copy. After that it deletes removed photos remotely, uploads
 * unsynced photos and downloads changed photos through delta pages. Steps share state through
 * instance fields and shared preferences; any step that fails, or sees cancelRequested, returns
 * false, and onPostExecute records that as a failed sync.
 */
package com.valtalio.Diaro.Service;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxServerException;
import com.valtalio.Diaro.Backup.Export;
import com.valtalio.Diaro.Backup.ImportFromXML;
import com.valtalio.Diaro.Backup.ZipUtility;
import com.valtalio.Diaro.Dropbox.DropboxConnect;
import com.valtalio.Diaro.Other.DiaroDevice;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.StringPair;
import com.valtalio.Diaro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Cancellation is cooperative: setCanceled only sets a flag that doInBackground, the photo loops
 * and the progress listeners poll between steps.
 */
public class SyncWithDropboxAsync extends AsyncTask<Void, Long, Boolean> {
	
	// Required initialization
	private MyService myService;
	private DropboxConnect mDropboxConnect;
	/**
	 * Revision stored by the previous sync, or null on the first run; because null never equals a
	 * String, a first run always enters the download and upload block.
	 */
	private String last_syncFileRev;
	
	/**
	 * Revision of the remote sync file as read at the start; it stays "" when neither remote file
	 * exists. It is compared again just before upload to detect a change made elsewhere during
	 * this sync.
	 */
	private String syncFileRevBefore = "";
	
	// EXPORT AND ENCRYPT VARIABLES
	
	// Local paths
   private final String localTmpEncryptedSyncFilePath = Static.PATH_TEMP_SYNC_BACKUP+"/"+"Sync.diaro";
   /**
    * Source of the unzip and of the encryption step, so an encrypted download and a plain zip
    * download both end up at this one path.
    */
   private final String localTmpZipFilePath = Static.PATH_TEMP_SYNC_BACKUP+"/"+"DiaroSync.zip";
   /**
    * Import reads the XML from this path after the unzip into the temp folder, and Export writes
    * the new XML back to the same path.
    */
   private final String localTmpXmlFilePath = Static.PATH_TEMP_SYNC_BACKUP+"/"+"DiaroSync.xml";

	// Dropbox paths
	private String dropboxZipFilePath = "/"+"Sync"+"/"+"DiaroSync.zip";
	/**
	 * Preferred remote file; the zip path is only looked at when this one is missing or deleted,
	 * and uploads always go here.
	 */
	private String dropboxEncryptedSyncFilePath = "/"+"Sync"+"/"+"Sync.diaro";

	// ############  DROPBOX DOWNLOAD VARIABLES ##############################################################
	
	public FileOutputStream mFOS;

	// ############  DROPBOX UPLOAD VARIABLES ##############################################################
	
	public FileInputStream mFIS;
	/**
	 * Pending upload built by uploadFileToDropbox; upload() on it performs the transfer.
	 */
	private DropboxAPI.UploadRequest mRequest;

	/**
	 * Stays true unless downloading the sync file hits a 404, in which case decrypt, unzip and
	 * import are skipped.
	 */
	private boolean mDropboxFileDownloaded = true;
	
	/**
	 * Set by setCanceled and checked between steps; a true value makes the running step return
	 * false.
	 */
	private boolean cancelRequested = false;
	
	// Set when a single photo download fails, so the delta cursor is not stored.
	private boolean mPhotoDownloadFailed = false;
	
	/**
	 * Stays null unless an import succeeded; its deletedTableWasUpdated and diaroDevicesArrayList
	 * feed the upload step.
	 */
	private ImportFromXML importFromXMLObject;

    // ############  INITIALIZATION ##############################################################

	public SyncWithDropboxAsync(DropboxConnect dropboxConnect, MyService serviceObj) {
		Static.logError("SyncWithDropboxAsync()");
		
		// The service supplies preferences, database access, strings and progress display for
		// every step of the task.
		myService=serviceObj;
		
		// The last synced revision, read next, is taken once, so this task compares against
		// preferences as they were at construction.
		mDropboxConnect = dropboxConnect;
		
    	// Get last synced file revision
    	last_syncFileRev = myService.prefs.getString("diaro.last_synced_file_revision", null);
	}

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

	    Static.logError("SyncWithDropboxAsync ================ Start SYNC! ================");
	    
	    // This is AsyncTask's own cancelled state, not the cancelRequested field.
	    if(isCancelled()) {
			cancel(true);
		}

	    // Below, -2 in diaro.dropbox_last_sync_date marks a sync in progress; onPostExecute
	    // replaces it with a timestamp on success or -1 on failure.
	    myService.updateProgress(1, myService.getString(R.string.syncing_data));
	    
	    // Set 'syncing data now' value.
	    myService.prefs.edit().putLong("diaro.dropbox_last_sync_date", -2).commit();
	    
    }

    @Override
    protected Boolean doInBackground(Void... params) {
    	
    	boolean syncWasSuccessful = true;
    	
    	DropboxAPI.Entry dropboxEncryptedSyncFile = null;
    	DropboxAPI.Entry dropboxZipFile = null;

    	// Filled only by the second metadata read in step 3, for comparison with
    	// syncFileRevBefore.
    	String syncFileRev = "";
    	boolean isFileDeleted = false;
    	boolean encryptedFileFound = false;
    	boolean zipFileFound = false;

		// Local target for the sync file download; it stays null when neither remote file is
		// usable.
		String fileToDownload = null;
    	
    	if(cancelRequested) {
    		return false;
    	}

    	// ==========================================================
    	// 1. Get remote sync file metadata
    	// ==========================================================
    	
        Static.deleteFileOrDirectory(new File(Static.PATH_TEMP_SYNC_BACKUP));
		// Together with the delete above, every run starts from an empty temp folder, so no XML or
		// zip from an earlier run can be imported or uploaded.
		new File(Static.PATH_TEMP_SYNC_BACKUP).mkdirs();
		
		String localFileToImport = null;
		String dropboxFileToDownload = null;
		
        // ### GET encrypted SYNC FILE METADATA ###
        
        try {
        	// Any error other than a 404 aborts the sync; a 404 leaves encryptedFileFound false
        	// and moves on to the zip file. A null rev or a deleted flag also means there is no
        	// usable file.
        	dropboxEncryptedSyncFile = mDropboxConnect.mApi.metadata(dropboxEncryptedSyncFilePath, 1000, null, true, null);
        	
        	// Recorded even when the file is marked deleted; isFileDeleted being true then forces
        	// the download and upload block.
        	syncFileRevBefore = dropboxEncryptedSyncFile.rev;
        	isFileDeleted = dropboxEncryptedSyncFile.isDeleted;

        	if(dropboxEncryptedSyncFile.rev!=null && !isFileDeleted) {
        		encryptedFileFound = true;
        		fileToDownload = localTmpEncryptedSyncFilePath;
        		localFileToImport = localTmpEncryptedSyncFilePath;
        		dropboxFileToDownload = dropboxEncryptedSyncFilePath;
        	}
            Static.logError("SyncWithDropboxAsync dropboxEncryptedSyncFile xmlFileRev1: "+dropboxEncryptedSyncFile.rev+", syncedFileRev: "+last_syncFileRev+", isFileDeleted: "+isFileDeleted+", encryptedFileFound: "+encryptedFileFound);
	     } catch(Exception e) {
	    	 Static.logError("SyncWithDropboxAsync dropboxEncryptedSyncFile metadata Exception: "+e);
	    	 if(!isNotFound(e)) {
	    		 return false;
	    	 }
	     }

    	if(cancelRequested) {
    		return false;
    	}

        // ### GET ZIP SYNC FILE METADATA ###
        if(!encryptedFileFound) {
	        try {
	        	// Only reached without a live encrypted file, and it overwrites syncFileRevBefore
	        	// and isFileDeleted. For example, a deleted encrypted file plus a live zip leaves
	        	// isFileDeleted false and the zip revision in syncFileRevBefore.
	        	dropboxZipFile = mDropboxConnect.mApi.metadata(dropboxZipFilePath, 1000, null, true, null);
	        	
	        	syncFileRevBefore = dropboxZipFile.rev;
	        	isFileDeleted = dropboxZipFile.isDeleted;
	        	
	        	if(dropboxZipFile.rev!=null && !isFileDeleted) {
	        		zipFileFound = true;
	        		fileToDownload = localTmpZipFilePath;
	        		localFileToImport = localTmpZipFilePath;
	        		dropboxFileToDownload = dropboxZipFilePath;
	        	}
	            Static.logError("SyncWithDropboxAsync dropboxZipFile xmlFileRev1: "+dropboxZipFile.rev+", syncedFileRev: "+last_syncFileRev+", isFileDeleted: "+isFileDeleted+", zipFileFound: "+zipFileFound);
		     } catch(Exception e) {
		    	 Static.logError("SyncWithDropboxAsync dropboxZipFile metadata Exception: "+e);
		    	 if(!isNotFound(e)) {
		    		 return false;
		    	 }
		     }
        }

    	if(cancelRequested) {
    		return false;
    	}

    	// ==========================================================
    	// 2. Download and merge if encrypted sync file or zip sync file exist on Dropbox. If not, create new encrypted sync file from current DB data.
    	// ==========================================================

		boolean existsDataWithRev1 = Static.getDB(myService, myService.prefs).isNewDataToSync();
		// existsDataWithRev1, set just above, holds the database's isNewDataToSync result and is
		// used both to enter this block and to force an upload.
		Static.logError("SyncWithDropboxAsync * encryptSyncFile: true");
	    Static.logError("SyncWithDropboxAsync * syncFileRev.equals(last_syncFileRev): "+syncFileRevBefore.equals(last_syncFileRev));
	    Static.logError("SyncWithDropboxAsync * isFileDeleted: "+isFileDeleted);
	    Static.logError("SyncWithDropboxAsync * existsDataWithRev1: "+existsDataWithRev1);
	    
	    // Enter when local rows are pending, the remote revision differs from the stored one, or
	    // the remote file is deleted. For example, stored "r1", remote "r1", nothing pending and
	    // not deleted skips straight to the photo steps without writing any revision.
	    if(existsDataWithRev1 || !syncFileRevBefore.equals(last_syncFileRev) || isFileDeleted) {
	
	    	// With no remote sync file at all, the diaro_deleted table is emptied before the
	    	// export; onPostExecute empties it again after a successful run.
	    	if(!encryptedFileFound && !zipFileFound) {
	    		Static.getDB(myService, myService.prefs).truncateTable("diaro_deleted");
	    	}

	        // --------------------------------------------------------------  
	        // A. Download remote sync file
	        // -------------------------------------------------------------- 
	        if((encryptedFileFound || zipFileFound) && !syncFileRevBefore.equals("")) {

		    	// The download path only runs when a usable remote file was found, since
		    	// syncFileRevBefore is "" only when neither metadata read succeeded.
		    	if(cancelRequested) {
		    		return false;
		    	}
		    	
		        // False stops the whole sync, while a 404 returns true with mDropboxFileDownloaded
		        // cleared. The listener maps this download onto progress 1 to 34.
		        boolean isSuccessful = downloadFileFromDropbox(dropboxFileToDownload, fileToDownload, myService.getString(R.string.syncing_data), true);
		        if(!isSuccessful) {
		        	return false;
			    }

		        // Pins the bar at 34, since the listener suppresses 100 and may stop just short of
		        // the end.
		        myService.updateProgress(34, myService.getString(R.string.syncing_data));
		    	
		    	if(cancelRequested) {
		    		return false;
		    	}
			    
				if(mDropboxFileDownloaded) {
					
			        // --------------------------------------------------------------  
					// B. Decrypt file
			        // -------------------------------------------------------------- 
					
				    if(encryptedFileFound) {
				    	try {
			            	// Writes the decrypted zip to the same path a plain zip download uses,
			            	// so the unzip below handles both cases.
			            	Static.decryptFile(new File(localTmpEncryptedSyncFilePath), new File(localTmpZipFilePath));
				    	} catch(Exception e) {
				    		Static.logError("SyncWithDropboxAsync Static.decrypt Exception: "+e);
				    		return false;
				    	}
				    }
		    
			        // --------------------------------------------------------------  
					// C. Unzip file
			        // -------------------------------------------------------------- 
					
			    	try {
			            // Extracts into the temp folder, which is where localTmpXmlFilePath
			            // expects the XML.
			            ZipUtility.unzip(new File(localTmpZipFilePath), new File(Static.PATH_TEMP_SYNC_BACKUP));
		            } catch (Exception e) {
			            Static.logError("SyncWithDropboxAsync ZipUtility.unzip Exception: "+e);
		            	return false;
		            }
		
			        // --------------------------------------------------------------  
					// D. Import changes from downloaded XML file to DB
			        // -------------------------------------------------------------- 

			        myService.updateProgress(40, myService.getString(R.string.syncing_data));
			    				
					// Retry loop: the preference flag is cleared before each attempt. A failed
					// import is retried only if the flag was set during it; otherwise the sync
					// fails.
					boolean dataChangedDuringSync = true;

			    	while (dataChangedDuringSync == true) {
			        	
			            // Reset
			        	myService.prefs.edit().putBoolean("diaro.data_changed", false).commit();

			        	try {				        	
			        		// The constructor performs the import; reaching the next line means it
			        		// succeeded and ends the loop.
			        		importFromXMLObject = new ImportFromXML(myService, myService.prefs, localTmpXmlFilePath, true, false);
							dataChangedDuringSync = false;
						
			        	} catch(Exception e) {
							Static.logError("SyncWithDropboxAsync ImportFromXML Exception: "+e);
							
							// A true flag means data changed while the import ran, which is taken
							// as the cause of the failure and triggers another attempt.
							dataChangedDuringSync = myService.prefs.getBoolean("diaro.data_changed", false);
							Static.logError("SyncWithDropboxAsync ImportFromXML dataChangedDuringSync: "+dataChangedDuringSync);
							
							if(!dataChangedDuringSync) {
					        	return false;
							}

						}
			        } // while (dataChangedDuringSync == true){
				} // if(mDropboxFileDownloaded) {
		        
		    } // if sync file found
	    
        if(cancelRequested) {
    		return false;
    	}

        myService.updateProgress(50, myService.getString(R.string.syncing_data));

    	// ==========================================================
    	// 3. Generate new XML and upload to Dropbox
    	// ==========================================================

		if( (importFromXMLObject != null && importFromXMLObject.deletedTableWasUpdated) || existsDataWithRev1 || isFileDeleted || dropboxFileToDownload == null ) {
	    	try {
            	// Check if file has not been changed in Dropbox during this sync. If yes (file revision number has changed), return false and cancel sync.
                if(dropboxFileToDownload!=null) {
                    // Re-reads the revision of whichever file was downloaded, zip or encrypted,
                    // just before overwriting it.
                    dropboxEncryptedSyncFile = mDropboxConnect.mApi.metadata(dropboxFileToDownload, 1000, null, true, null);
                    syncFileRev = dropboxEncryptedSyncFile.rev;
            	}
                
                // If another device uploaded during this sync, say "r1" at the start and "r2" now,
                // the sync fails instead of overwriting; the next run then imports "r2".
                if(dropboxFileToDownload!=null && !syncFileRev.equals(syncFileRevBefore)) {
                    Static.logError("SyncWithDropboxAsync ================ Dropbox file has been changed during sync, return failed.");
                	return false;
            	}

		    	if(cancelRequested) {
		    		return false;
		    	}

                // Uses the device list from the import when there was one, otherwise an empty list
                // is passed to the export.
                ArrayList<DiaroDevice> diaroDevicesArrayList = new ArrayList<DiaroDevice>();
                if (importFromXMLObject != null) {
                    diaroDevicesArrayList = importFromXMLObject.diaroDevicesArrayList;
                }

                // An edit made after this point is not in the upload: it keeps its rows waiting.
                myService.prefs.edit().putBoolean("diaro.data_changed", false).commit();

                // Generate new XML from current DB
               new Export(myService, myService.prefs, localTmpXmlFilePath, true, diaroDevicesArrayList);

		    	// Checked after the export, before the zip and encryption work.
		    	if(cancelRequested) {
		    		return false;
		    	}

                myService.updateProgress(60, myService.getString(R.string.syncing_data));

	            // Zip new XML file
                ArrayList<StringPair> zipFilesArrayList = new ArrayList<StringPair>();
		        
		        // Pairs the XML path with the temp folder path and passes the pair to
		        // zipDirectory.
		        zipFilesArrayList.add(new StringPair(localTmpXmlFilePath, Static.PATH_TEMP_SYNC_BACKUP));
			        
			    File zipFile = new File(localTmpZipFilePath);
			    ZipUtility.zipDirectory(zipFilesArrayList, zipFile);
		        
				// These two values are replaced by the encrypted paths set just below, which the
				// upload then uses.
				localFileToImport = localTmpZipFilePath;
				dropboxFileToDownload = dropboxZipFilePath;
			    
		        // Encrypt zip file
				localFileToImport = localTmpEncryptedSyncFilePath;
				dropboxFileToDownload = dropboxEncryptedSyncFilePath;

				// Encrypts the zip into Sync.diaro, so a sync that started from the remote zip
				// file finds the encrypted file first on its next run.
				File source = new File(localTmpZipFilePath);
		        File dest = new File(localTmpEncryptedSyncFilePath);
		        Static.encryptFile(source, dest);
			        
		        if(cancelRequested) {
		    		return false;
		    	}

		        // The upload listener continues from 67 towards 100 for the sync file.
		        myService.updateProgress(67, myService.getString(R.string.syncing_data));

		        // Upload encrypted zip file to Dropbox
                String fileRev = uploadFileToDropbox(localFileToImport, dropboxFileToDownload, myService.getString(R.string.syncing_data), true);
                // A null revision means the upload failed; the preferences and row revisions are
                // then left unchanged and the sync still continues.
                if (fileRev != null) {
                    // Storing the new revision makes the next run's comparison match unless the
                    // remote file changes again.
                    myService.prefs.edit().putString("diaro.last_synced_file_revision", fileRev).commit();
                    // The uploaded rows count as synced, as after an import.
                    if (!myService.prefs.getBoolean("diaro.data_changed", false)) {
                        // Skipped when diaro.data_changed was set after the reset before the
                        // export, so rows edited during the upload keep their pending state.
                        Static.getDB(myService, myService.prefs).resetAllRevs("");
                    }
                }
			    
	    	} catch (Exception e) {
	            // Any exception from the metadata read, export, zip or encryption fails the whole
	            // sync.
	            Static.logError("SyncWithDropboxAsync 3. Generate new XML and upload to Dropbox Exception: "+e);
	        	return false;
	        }
        } else {
        	// Nothing to upload, so the remote revision is recorded as synced. The next run then
        	// skips steps 2 and 3 unless it changes or local data changes.
        	myService.prefs.edit().putString("diaro.last_synced_file_revision", syncFileRevBefore).commit();
	    }
	    } // if file has changed or is deleted or exists changed local data

    	// ==========================================================
    	// 4. Delete locally deleted photos from Dropbox
    	// ==========================================================

	    if(cancelRequested) {
    		return false;
    	}

	    // Deletions run before uploads and downloads so the remote copies of photos deleted
	    // locally are removed before photo downloads run.
	    if(!deleteLocallyDeletedPhotosFromDropbox()) {
        	return false;
        }

    	// ==========================================================
    	// 5. Upload new photos to Dropbox
    	// ==========================================================

	    if(cancelRequested) {
    		return false;
    	}

	    // Returns false only on cancellation; single failed uploads keep an empty synced_rev and
	    // are retried on a later run.
	    if(!uploadUnsyncedPhotos()) {
        	return false;
        }

    	// ==========================================================
    	// 6. Download photos
    	// ==========================================================

	    if(cancelRequested) {
    		return false;
    	}

	    // Photo downloads run last, after both the sync file and photo uploads are done.
	    if(!downloadPhotosFromDropbox()) {
        	return false;
        }

        if(cancelRequested) {
    		return false;
    	}

	    // Only reached when every step above finished without cancellation or failure.
	    return syncWasSuccessful;
    }
    
    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute when the task was cancelled through
        // cancel().
        super.onCancelled();

        // Inform Diaro activity that synchronization has been cancelled.
        Static.sendDiaroBroadcast(myService, "BROADCAST_RECEIVER_IN_DIARO", "DO_UPDATE_SYNC_STATUS", null);

        // Ask the service to read SD card photos again.
        Static.sendDiaroBroadcast(myService, "BROADCAST_RECEIVER_IN_SERVICE", "DO_READ_SD_PHOTOS", null);
        
        // Both broadcasts are sent before this log, so the activity and the service are informed
        // of the cancellation.
        Static.logError("SyncWithDropboxAsync ================================ !!! Sync cancelled. ================================");
    }
    
    /**
     * Sets only the polled flag and does not call cancel(), so doInBackground returns false and
     * onPostExecute records a failed sync.
     */
    public void setCanceled() {
    	cancelRequested = true;
    }
    
    /**
     * Errors while deleting are ignored, so cleanup never changes the result of the sync.
     */
    private void deleteTempSyncFolder() {
    	try {
            File tmpSyncFolder = new File(Static.PATH_TEMP_SYNC_BACKUP);
            Static.deleteFileOrDirectory(tmpSyncFolder);
    	} catch(Exception e) {
    	}
    }
    
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        Static.logError("SyncWithDropboxAsync onPostExecute() result: "+result+", isCancelled: "+cancelRequested);
        
        // Temp files are removed whatever the result, including the decrypted zip and the XML.
        deleteTempSyncFolder();

		// Checking for null before comparing avoids unboxing a null Boolean.
		if(result != null && result == true) {

		    // Clear deleted table after successful sync
	        Static.getDB(myService, myService.prefs).truncateTable("diaro_deleted");

	        // Milliseconds since the epoch replace the -2 in-progress marker.
	        long timeInMillis = Calendar.getInstance().getTimeInMillis();
	        myService.prefs.edit().putLong("diaro.dropbox_last_sync_date", timeInMillis).commit();
	        
	        // Set 'data has been synced' value.
	        myService.prefs.edit().putBoolean("diaro.sync_complete", true).commit();
	        
	        Static.logError("SyncWithDropboxAsync ================================ END. Sync complete. ================================");
        } else {
	        // -1 marks the last sync as failed, including syncs stopped through setCanceled.
	        myService.prefs.edit().putLong("diaro.dropbox_last_sync_date", -1).commit();
	        
            Static.logError("SyncWithDropboxAsync ================================ END. Sync failed. ================================");
        }

        // Progress ends at 100 for both success and failure.
        myService.updateProgress(100, myService.getString(R.string.complete));

        // Ask Diaro activity to refresh entries
	    Static.sendDiaroBroadcast(myService, "BROADCAST_RECEIVER_IN_DIARO", "DO_REFRESH_ENTRIES", null);
    }

	/**
	 * Returns false when the local file cannot be opened or on any error. Only a 404 on the sync
	 * file is not one: it clears mDropboxFileDownloaded and returns true.
	 */
	private boolean downloadFileFromDropbox(String dropboxFilePath, String localFilePath, final String message, final boolean isSyncFile) {
		
		boolean result = false;

		Static.logError("SyncWithDropboxAsync --- downloadFileFromDropbox() dropboxFilePath: "+dropboxFilePath+", localFilePath: "+localFilePath+" ---");
		
		try {
			// Creates missing folders, such as a new entry's photo folder, before opening the
			// file.
			File parentDirectory = new File(new File(localFilePath).getParent());
			parentDirectory.mkdirs();
			// Opening the stream creates or truncates the local file before any byte arrives.
			mFOS = new FileOutputStream(localFilePath);

		} catch(Exception e) {
			Static.logError("SyncWithDropboxAsync downloadFileFromDropbox() FileOutputStream Exception: "+e);
			return result;
		}

        try {        	
            // Streams the remote file into mFOS while the listener is called about every 250 ms.
            mDropboxConnect.mApi.getFile(dropboxFilePath, null, mFOS, new ProgressListener() {
				
				@Override
				public long progressInterval() {
	                // Update progress every 250 ms
					return 250;
				}
				
				@Override
				public void onProgress(long bytesDownloaded, long bytesTotal) {
					
					// If bytesTotal is 0 the ratio is NaN or infinite; for 0/0 the int cast below
					// gives 0.
					double percentsDownloadedTmp = (double) bytesDownloaded / bytesTotal;
					int multiplier = 1;
					int startProgress = 0;
					
					if(isSyncFile) {
						multiplier = 3;
						startProgress = 1;
					}
					// For the sync file, half done gives 1 + floor(50/3) = 17 and fully done gives
					// 1 + 33 = 34; photos use the plain percentage.
					int percentsDownloaded = (int) startProgress + (int) Math.floor( (double) 100*percentsDownloadedTmp/multiplier) ;

					// Values of 100 or more are not shown, so only the caller sets the final step
					// value.
					if(!cancelRequested && (percentsDownloaded < 100)) {
						myService.updateProgress(percentsDownloaded, message);
					}
				}
			});
        	// Reached only when getFile returned without throwing.
        	result = true;
        } catch (DropboxServerException e) {
        	// 404: Not found
            if (e.error == DropboxServerException._404_NOT_FOUND) {
    			Static.logError("SyncWithDropboxAsync downloadFileFromDropbox() _404_NOT_FOUND");
            	if(isSyncFile) {
                	// A missing sync file is not an error here: the flag is cleared and the method
                	// falls through to return true.
                	mDropboxFileDownloaded = false;
            	} else {
    				return result;
            	}
	        } else {
	        	// Any other server error is a failed download.
	        	return result;
	        }
	    } catch (Exception e) {
	    	Static.logError("SyncWithDropboxAsync downloadFileFromDropbox() Exception: "+e);
	    	return result;
	    } finally {
	    	// The stream is closed on every path, including the early returns inside the catch
	    	// blocks.
	    	try {mFOS.close();} catch(Exception e) {}
	    }
	    
	    // Reached after a successful download or a 404 on the sync file.
	    return true;
	}
	
    /**
     * Returns the revision of the uploaded file, or null on any failure; an existing remote file
     * at the path is overwritten.
     */
    private String uploadFileToDropbox(String localFilePath, String dropboxFilePath, final String message, final boolean isSyncFile) {
    	Static.logError("SyncWithDropboxAsync --- uploadFileToDropbox() localFilePath: "+localFilePath+", dropboxFilePath: "+dropboxFilePath+" ---");
    	
        final File fileToUpload = new File(localFilePath);
        
        try { 
            mFIS = new FileInputStream(fileToUpload);
            String path = dropboxFilePath;
            // The file length is read once here as the upload size.
            mRequest = mDropboxConnect.mApi.putFileOverwriteRequest(path, mFIS, fileToUpload.length(),
            		new ProgressListener() {
                        @Override
                        public long progressInterval() {
                            // Update progress every 250 ms
                            return 250;
                        }

                        @Override
                        public void onProgress(long bytesDownloaded, long bytesTotal) {
        					double percentsUploadedTmp = (double) bytesDownloaded / bytesTotal;
        					int multiplier = 1;
        					int startProgress = 0;
        					
        					if(isSyncFile) {
        						multiplier = 3;
        						startProgress = 67;
        					}
        					// For the sync file, half done gives 67 + floor(50/3) = 83 and fully
        					// done gives 67 + 33 = 100, which the check below suppresses.
        					int percentsDownloaded = (int) startProgress + (int) Math.floor( (double) 100*percentsUploadedTmp/multiplier) ;						
    						
    						if(!cancelRequested && (percentsDownloaded < 100)) {
                                myService.updateProgress(percentsDownloaded, message);
    						}
                        }
                    });

            // A null request falls through to return null.
            if (mRequest != null) {
                DropboxAPI.Entry uploadedFile = mRequest.upload();
				Static.logError("SyncWithDropboxAsync uploadFileToDropbox() uploaded file revision: "+uploadedFile.rev);
                // Closed here and again in finally; closing a FileInputStream twice has no further
                // effect.
                try {mFIS.close();} catch(Exception e) {}
                // This revision is what callers store as synced_rev or as the last synced file
                // revision.
                return uploadedFile.rev;
            }
        } catch(Exception e) {
        	Static.logError("SyncWithDropboxAsync uploadFileToDropbox() Exception: "+e);
        } finally {
        	try {mFIS.close();} catch(Exception e) {}
        }

        return null;
    }

    /**
     * Uploads each photo row with an empty synced_rev and deleted='0' and returns false only when
     * cancelled.
     */
    private boolean uploadUnsyncedPhotos() {
		Static.logError("SyncWithDropboxAsync uploadUnsyncedPhotos()");

        // Get photos which have not been synced and are not deleted.
        Cursor photosCursor = Static.getDB(myService, myService.prefs).getAllPhotos("diaro_photos", "WHERE synced_rev='' AND deleted='0'", "", null);

        // The loop reads the current row before moveToNext, so the cursor returned by getAllPhotos
        // has to be on its first row.
        int count = photosCursor.getCount();

        for(int i=0; i<count; i++) {
        	
        	if(cancelRequested) {
        		photosCursor.close();
        		return false;
        	}
        	
            String entryUID = photosCursor.getString(photosCursor.getColumnIndex("entry_uid"));
            String fileName = photosCursor.getString(photosCursor.getColumnIndex("filename"));
            String deleted = photosCursor.getString(photosCursor.getColumnIndex("deleted"));

        	// Local layout is photo folder, entry uid, file name; the remote path mirrors it under
        	// /Sync/media/photos.
        	File photoFile = new File(Static.PATH_MEDIA_PHOTO+"/"+entryUID+"/"+fileName);
        	
    		Static.logError("SyncWithDropboxAsync uploadUnsyncedPhotos() fileName: "+fileName);
        	
            // Upload photo to Dropbox
    		if(photoFile.exists() && deleted.equals("0")) {
    			String dropboxFilePath = "/Sync/media/photos"+"/"+entryUID+"/"+fileName;
                // Fills %s with the position, for example "3 of 5" for the third of five photos.
                String message = myService.getString(R.string.uploading_photo).replace("%s", (i+1)+" "+myService.getString(R.string.of)+" "+count);

                // false selects the plain 0 to 99 progress mapping.
                String uploadedFileRev = uploadFileToDropbox(photoFile.getAbsolutePath(), dropboxFilePath, message, false);

                Static.logError("SyncWithDropboxAsync uploadUnsyncedPhotos() uploadedFileRev: "+uploadedFileRev);

                // Update local photo DB row with new revision number
                if(uploadedFileRev!=null) {
                    // Without a revision the row keeps an empty synced_rev and is picked up again
                    // on the next run.
                    ContentValues cv = new ContentValues();
                    cv.put("synced_rev", uploadedFileRev);
                    // Both values are escaped because they come from the database and may contain
                    // quotes.
                    Static.getDB(myService, myService.prefs).updateRows("diaro_photos", "entry_uid='"+escapeSqlValue(entryUID)+"' AND filename='"+escapeSqlValue(fileName)+"'", cv);
                }
    		}
            
            // Rows whose file is missing locally are skipped without changing the database.
            photosCursor.moveToNext();
        }
        photosCursor.close();
        
		return true;

    }

	/**
	 * Removes remote copies of photos flagged deleted='1', and their rows once removed; returns
	 * false only when cancelled.
	 */
	private boolean deleteLocallyDeletedPhotosFromDropbox() {
		Static.logError("SyncWithDropboxAsync deleteLocallyDeletedPhotosFromDropbox()");
		
		Cursor photosCursor = Static.getDB(myService, myService.prefs).getAllPhotos("diaro_photos", "WHERE deleted='1'", "", null);

        int count = photosCursor.getCount();

        for(int i=0; i<count; i++) {
        	
        	if(cancelRequested) {
        		photosCursor.close();
        		return false;
        	}
        	
            String entryUID = photosCursor.getString(photosCursor.getColumnIndex("entry_uid"));
            String fileName = photosCursor.getString(photosCursor.getColumnIndex("filename"));
            // Builds the remote path with the same entry uid and file name layout as the uploads.
            String filePath = "/Sync/media/photos"+"/"+entryUID+"/"+fileName;
        	
    		Static.logError("SyncWithDropboxAsync deleteLocallyDeletedPhotosFromDropbox() fileName: "+fileName);
        	
            // Delete photo from Dropbox and local DB
            if(deleteFileFromDropbox(filePath)) {
                // The row is dropped only after the remote file is gone or was already missing, so
                // a failed delete is retried next run.
                Static.getDB(myService, myService.prefs).deletePhotoRow(entryUID, fileName);
            }
            
            photosCursor.moveToNext();
        }
        photosCursor.close();
        
		return true;
	}

	// Returns true when the file was deleted or is not found on Dropbox
	private boolean deleteFileFromDropbox(String filePath) {
		try {
			// Any exception lands in the catch, where only a 404 counts as done.
			mDropboxConnect.mApi.delete(filePath);
			return true;
		} catch (Exception e) {
			Static.logError("SyncWithDropboxAsync deleteFileFromDropbox() Exception: "+e);
			// A 404 counts as success because the file is already absent remotely.
			return isNotFound(e);
		}
	}

	/**
	 * True only for a server exception carrying the 404 code.
	 */
	private static boolean isNotFound(Exception e) {
		return e instanceof DropboxServerException && ((DropboxServerException) e).error == DropboxServerException._404_NOT_FOUND;
	}

	// Checks that the given file resolves to the local photo folder or a location below it
	private static boolean isInsidePhotoFolder(File file) {
		try {
			// Canonical paths resolve "..", "." and symbolic links before the comparison.
			String base = new File(Static.PATH_MEDIA_PHOTO).getCanonicalPath();
			String target = file.getCanonicalPath();
			// Appending the separator stops a sibling such as photos2 from matching photos; for
			// base /x/photos, /x/photos2/a is rejected and /x/photos/a is accepted.
			return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			// When a path cannot be resolved the file is treated as outside, so it is neither
			// deleted nor written.
			return false;
		}
	}

	// lcPath is lower-cased: the part of localPath below the photo folder is matched to the local names ignoring case
	private static File withLocalCase(String localPath) {
		File file = new File(Static.PATH_MEDIA_PHOTO);
		// For the photo folder followed by "/abc/img.jpg" the parts are "", "abc" and "img.jpg";
		// the leading empty part is skipped below.
		for (String part : localPath.substring(Static.PATH_MEDIA_PHOTO.length()).split("/")) {
			String[] names = file.list();
			String name = part;
			// When several names match ignoring case the last one listed wins; when the folder
			// does not exist, list() returns null and the lower-case part is kept.
			for (int i = 0; names != null && i < names.length; i++) {
				if (names[i].equalsIgnoreCase(part)) {
					name = names[i];
				}
			}
			// An empty part, from a leading or doubled slash, leaves the path unchanged.
			file = part.length() == 0 ? file : new File(file, name);
		}
		return file;
	}

	// Doubles single quotes so the value can be put inside a quoted SQL literal
	private static String escapeSqlValue(String value) {
		if(value == null) {
			// Null is passed through unchanged.
			return null;
		}
		// For example O'Brien becomes O''Brien.
		return value.replace("'", "''");
	}
	
	/**
	 * Uses incremental delta pages when a cursor is stored, otherwise a full listing of the photos
	 * folder.
	 */
	private boolean downloadPhotosFromDropbox() {
		Static.logError("SyncWithDropboxAsync downloadPhotosFromDropbox()");

		String cursorFromPrefs = myService.prefs.getString("diaro.dropbox_cursor", "");
		Static.logError("SyncWithDropboxAsync downloadPhotosFromDropbox() cursorFromPrefs: "+cursorFromPrefs);
		
		DropboxAPI.DeltaPage<DropboxAPI.Entry> delta = null;

		try {
        	// The first delta page is fetched for both branches; a failure here fails the photo
        	// step.
        	delta = mDropboxConnect.mApi.delta(cursorFromPrefs);
			Static.logError("SyncWithDropboxAsync downloadPhotosFromDropbox() delta.hasMore: "+delta.hasMore);
		} catch (DropboxException e) {
			Static.logError("SyncWithDropboxAsync downloadPhotosFromDropbox() DropboxException: "+e);
			return false;
		}

		// A stored cursor means a full listing was already done, so only changes since then are
		// handled.
		if(!cursorFromPrefs.equals("")) {
			return getDeltaPhotosFromDropbox(delta);
		} else {
			return getAllPhotosFromDropbox(delta);
		}
	}
	
	/**
	 * Walks every delta page, deleting local files for removed paths at once and collecting
	 * changed files, then downloads them and stores the final cursor.
	 */
	private boolean getDeltaPhotosFromDropbox(DropboxAPI.DeltaPage<DropboxAPI.Entry> delta) {
		Static.logError("SyncWithDropboxAsync getDeltaPhotosFromDropbox()");
		
		// Advanced to each following page; after the loop it holds the last page, whose cursor is
		// stored.
		DropboxAPI.DeltaPage<DropboxAPI.Entry> deltaTmp = delta;
		ArrayList<DropboxAPI.Entry> dropboxFilesToDownload = new ArrayList<DropboxAPI.Entry>();
		
		try {
            boolean hasMore = true;

            while (hasMore) {

    			List<DropboxAPI.DeltaEntry<DropboxAPI.Entry>> deltaEntriesList = deltaTmp.entries;
    			
    			int size = deltaEntriesList.size();
    			
        		DropboxAPI.DeltaEntry<DropboxAPI.Entry> deltaEntry = null;
        		DropboxAPI.Entry dropboxPhotoEntry = null;

    			for (int i=0; i<size; i++) {

    				if(cancelRequested) {
    		    		return false;
    		    	}
    				
    				deltaEntry = deltaTmp.entries.get(i);
        			
        			// lcPath is lower case, so the prefix is lowered too; entries outside the
        			// photos folder are ignored.
        			if(deltaEntry.lcPath.startsWith("/Sync/media/photos".toLowerCase(Locale.ENGLISH))) {
        				
        				Static.logError("SyncWithDropboxAsync getDeltaPhotosFromDropbox() deltaEntry.lcPath: "+deltaEntry.lcPath);
        				
        				dropboxPhotoEntry = deltaEntry.metadata;
        				
        				if(dropboxPhotoEntry==null) { // Delete SD card photo or entry photos folder
        	    			Static.logError("SyncWithDropboxAsync getDeltaPhotosFromDropbox() DELETE PHOTO or DIR from SD deltaEntry.lcPath: "+deltaEntry.lcPath);

        	    			// For "/sync/media/photos/abc/img.jpg" this gives the photo folder
        	    			// followed by "/abc/img.jpg", in lower case.
        	    			String localPath = Static.PATH_MEDIA_PHOTO+deltaEntry.lcPath.replace("/Sync/media/photos".toLowerCase(Locale.ENGLISH), "");
        	    			File fileToDelete = withLocalCase(localPath);
        	    			Static.logError("SyncWithDropboxAsync getDeltaPhotosFromDropbox() DELETE PHOTO or DIR from SD localPath: "+localPath);
        	    			// The resolved path has to stay within the photo folder before
        	    			// anything is deleted.
        	    			if(isInsidePhotoFolder(fileToDelete)) {
	        					Static.deleteFileOrDirectory(fileToDelete);
        	    			}
		    	    		
        	    		} else if(!deltaEntry.metadata.isDir) { // Download photo
	        				
	        	    		Static.logError("SyncWithDropboxAsync getDeltaPhotosFromDropbox() DOWNLOAD PHOTO deltaEntry.lcPath: "+deltaEntry.lcPath);
	        	    		Static.logError("SyncWithDropboxAsync getDeltaPhotosFromDropbox() deltaEntry.metadata.isDeleted: "+deltaEntry.metadata.isDeleted);
	        	    		
	        				// Photos whose stored synced_rev already equals the remote revision
	        				// are not downloaded again.
	        				if(!isAlreadySyncedWithTheSameRev(dropboxPhotoEntry)) {
			    	    		dropboxFilesToDownload.add(dropboxPhotoEntry);
	        				}
		    	    	}
        			}
        		}

        		try {
        			// The page just handled tells whether another follows.
        			hasMore = deltaTmp.hasMore;
        			if (hasMore) {
                		// Fetches the next page only when the current one says more follow.
                		deltaTmp = mDropboxConnect.mApi.delta(deltaTmp.cursor);
        			}
        			Static.logError("SyncWithDropboxAsync getDeltaPhotosFromDropbox() hasMore: "+hasMore);						
				} catch (DropboxException e) {
					Static.logError("SyncWithDropboxAsync getAllPhotosFromDropbox() mApi.delta DropboxException: "+e);
					return false;
				}

            }
            
            // Downloads run after all pages are read, and only cancellation stops them with false.
            if(!startPhotoDownloadFromDropbox(dropboxFilesToDownload)) {
            	return false;
            }
            
            // A failed photo download leaves the old cursor, so the same changes are delivered
            // again next run.
            if(!mPhotoDownloadFailed) {
        	    myService.prefs.edit().putString("diaro.dropbox_cursor", deltaTmp.cursor).commit();
            }

		} catch(Exception e) {
    		Static.logError("SyncWithDropboxAsync getDeltaPhotosFromDropbox() Exception: "+e);
    		return false;
    	}
		
		return true;
	}

	/**
	 * True only when exactly one photo row has the same entry uid, file name and synced revision
	 * as the remote entry.
	 */
	private boolean isAlreadySyncedWithTheSameRev(DropboxAPI.Entry dropboxFileEntry) {
		String dropboxFilePath = dropboxFileEntry.path;
		String dropboxFileName = dropboxFileEntry.fileName();
		String dropboxFileRev = dropboxFileEntry.rev;

		// get entry_uid from folder name (dropboxFilePath)
		String[] splittedPath = dropboxFilePath.split("/");
		// The entry uid is the parent folder name: "/Sync/media/photos/abc/img.jpg" splits into
		// "", "Sync", "media", "photos", "abc", "img.jpg", giving "abc".
		String entryUID = splittedPath[splittedPath.length-2];

		Cursor photosCursor = Static.getDB(myService, myService.prefs).getAllPhotos("diaro_photos", "WHERE entry_uid='"+escapeSqlValue(entryUID)+"' AND filename='"+escapeSqlValue(dropboxFileName)+"' AND synced_rev='"+escapeSqlValue(dropboxFileRev)+"'", "LIMIT 1", null);
		// LIMIT 1 keeps the count at 0 or 1.
		boolean found = photosCursor.getCount() == 1;
		photosCursor.close();
		return found;
	}
	
	/**
	 * Downloads each listed remote photo into the local photo folder and records its revision;
	 * returns false only on cancellation.
	 */
	private boolean startPhotoDownloadFromDropbox(ArrayList<DropboxAPI.Entry> dropboxFilesToDownload) {

		int size = dropboxFilesToDownload.size();
		
		for (int i=0; i<size; i++) {
			
			if(cancelRequested) {
	    		return false;
	    	}

			DropboxAPI.Entry dropboxFileEntry = dropboxFilesToDownload.get(i);
			
			String dropboxFilePath = dropboxFileEntry.path;

			String fileName = dropboxFileEntry.fileName();

			// get entry_uid from folder name (dropboxFilePath)
			String[] splittedPath = dropboxFilePath.split("/");
			// Same parent-folder rule as isAlreadySyncedWithTheSameRev.
			String entryUID = splittedPath[splittedPath.length-2];
			
			Static.logError("SyncWithDropboxAsync startPhotoDownloadFromDropbox() dropboxFilesToDownload dropboxFilePath: "+dropboxFilePath+", fileName: "+fileName+", entryUID: "+entryUID);

            String message = myService.getString(R.string.downloading_photo).replace("%s", (i+1)+" "+myService.getString(R.string.of)+" "+size);

			// Built from the remote path, so it is checked against the photo folder before any
			// file is written.
			String localPhotoPath = Static.PATH_MEDIA_PHOTO+"/"+entryUID+"/"+fileName;
			if(!isInsidePhotoFolder(new File(localPhotoPath))) {
				Static.logError("SyncWithDropboxAsync startPhotoDownloadFromDropbox() skipping path outside photo folder: "+localPhotoPath);
				continue;
			}

			// false selects the plain percentage and makes a 404 fail the download.
			boolean fileDownloaded = downloadFileFromDropbox(dropboxFilePath, localPhotoPath, message, false);
			
			if(fileDownloaded) {
				Static.logError("SyncWithDropboxAsync startPhotoDownloadFromDropbox() fileDownloaded!!! fileName: "+fileName+", entryUID: "+entryUID);

				// Insert photo row to db, if it hasn't been done earlier
				Static.getDB(myService, myService.prefs).insertPhotoRowIfNotExist(entryUID, fileName);

		        // Set new rev value to photo row
		        ContentValues cv = new ContentValues();
		        // Stores the downloaded revision so isAlreadySyncedWithTheSameRev skips this file
		        // on later runs.
		        cv.put("synced_rev", dropboxFileEntry.rev);
				Static.getDB(myService, myService.prefs).updateRows("diaro_photos", "entry_uid='"+escapeSqlValue(entryUID)+"' AND filename='"+escapeSqlValue(fileName)+"'", cv);
			} else {
				// The failed download left an empty file; a photo scan would take it for a new photo.
				new File(localPhotoPath).delete();
				// Keeps the delta cursor unchanged so the failed photo is offered again next run.
				mPhotoDownloadFailed = true;
			}

		}
		
		return true;
	}

	/**
	 * First-run photo pass: lists every entry folder, queues unsynced photos of entries known
	 * locally, and deletes remote folders with no known entry or no photos. It then drains the
	 * delta pages to their latest cursor without handling their entries, and stores that cursor.
	 */
	private boolean getAllPhotosFromDropbox(DropboxAPI.DeltaPage<DropboxAPI.Entry> delta) {
		Static.logError("SyncWithDropboxAsync getAllPhotosFromDropbox()");

        ArrayList<DropboxAPI.Entry> dropboxFilesToDownload = new ArrayList<DropboxAPI.Entry>();

		try {

		    // Get metadata of the folder containing entry photo folders
		    DropboxAPI.Entry dropboxAllPhotosFolderEntry = null;
    		// A 404 here is caught at the end and returns true without storing a cursor, so the
    		// next run tries the full listing again.
    		dropboxAllPhotosFolderEntry = mDropboxConnect.mApi.metadata("/Sync/media/photos", 1000, null, true, null);

    		if(!dropboxAllPhotosFolderEntry.isDeleted) {
                List<DropboxAPI.Entry> dropboxAllPhotosFolderContent = dropboxAllPhotosFolderEntry.contents;
                DropboxAPI.Entry dropboxEntryFolderEntry = null;

                int size = dropboxAllPhotosFolderContent.size();
                for (int i=0; i<size; i++) {

                	if(cancelRequested) {
        	    		return false;
        	    	}
                	
                    dropboxEntryFolderEntry = dropboxAllPhotosFolderContent.get(i);
            		Static.logError("SyncWithDropboxAsync getAllPhotosFromDropbox() dropboxEntryFolderEntry.path: "+dropboxEntryFolderEntry.path);

            		// Each child's name is taken as an entry uid and looked up in diaro_entries.
            		String entryUID = dropboxEntryFolderEntry.fileName();
                    boolean entryFound = Static.getDB(myService, myService.prefs).getRowValueByUID("diaro_entries", entryUID, "uid") != null ? true:false;
                    int existingPhotosCount = 0;

                    if(entryFound) {
                    	
                    	if(dropboxEntryFolderEntry.isDir && !dropboxEntryFolderEntry.isDeleted) {
                            // Lists the entry's folder to reach its photos.
                            DropboxAPI.Entry dropboxEntryPhotoFolderEntry = mDropboxConnect.mApi.metadata(dropboxEntryFolderEntry.path, 1000, null, true, null);
                            List<DropboxAPI.Entry> dropboxEntryPhotoFolderContent = dropboxEntryPhotoFolderEntry.contents;

                            int photosCount = dropboxEntryPhotoFolderContent.size();
                            
                            for (int j=0; j<photosCount; j++) {
                                DropboxAPI.Entry dropboxPhotoEntry = dropboxEntryPhotoFolderContent.get(j);
                                if(!dropboxPhotoEntry.isDir && !dropboxPhotoEntry.isDeleted) {
	                				if(!isAlreadySyncedWithTheSameRev(dropboxPhotoEntry)) {
                    		    		dropboxFilesToDownload.add(dropboxPhotoEntry);
	                				}
                					// Counts every live remote photo, whether queued or already
                					// synced, so a folder of synced photos is not deleted.
                					existingPhotosCount++;
                                }
                            }

                        }
                    
                    }

                    Static.logError("SyncWithDropboxAsync existingPhotosCount: "+existingPhotosCount);

                    // Delete entry photos folder if its entry is not found or it has no photos
	            	if( (!entryFound && !dropboxEntryFolderEntry.isDeleted) || existingPhotosCount==0 ) {
	            		// The count stays 0 for any child that is not a folder or belongs to an
	            		// unknown entry, so such files are deleted too; the result of the delete
	            		// is ignored.
	            		deleteFileFromDropbox(dropboxEntryFolderEntry.path);
	            	}
               
                } // for
            	
                // Downloads the queued photos before the delta pages are drained.
                if(!startPhotoDownloadFromDropbox(dropboxFilesToDownload)) {
                	return false;
                }
                
            }

            // The full listing has already covered the current state, so the loop only advances to
            // the latest cursor.
            boolean hasMore = delta.hasMore;

            while (hasMore) {
                try {
                	// Each page replaces delta, so after the loop its cursor points past every
                	// change seen so far.
                	delta = mDropboxConnect.mApi.delta(delta.cursor);
        			hasMore = delta.hasMore;
				} catch (DropboxException e) {
					Static.logError("SyncWithDropboxAsync getAllPhotosFromDropbox() mApi.delta DropboxException: "+e);
					return false;
				}
            }

            if(!mPhotoDownloadFailed) {
        	    // Stored only when no photo download failed; otherwise the next run starts over
        	    // with a full listing.
        	    myService.prefs.edit().putString("diaro.dropbox_cursor", delta.cursor).commit();
            }

		} catch (DropboxServerException e) {
        	// 404: Not found
			Static.logError("SyncWithDropboxAsync getAllPhotosFromDropbox() DropboxServerException: "+e);
            // A 404 means nothing to download and counts as success; other server errors fail the
            // step.
            return e.error == DropboxServerException._404_NOT_FOUND;
	    } catch (Exception e) {
	    	Static.logError("SyncWithDropboxAsync getAllPhotosFromDropbox() Exception: "+e);
    		return false;
    	}

    	// Ask the service to read SD card photos again
        Static.sendDiaroBroadcast(myService, "BROADCAST_RECEIVER_IN_SERVICE", "DO_READ_SD_PHOTOS", null);

		// The service broadcast to re-read photos is sent only on this first-run path, after a
		// successful listing.
		return true;
	}

}
