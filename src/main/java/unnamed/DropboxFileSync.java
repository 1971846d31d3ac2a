/*
 * Compares a folder's remote Dropbox file metadata with local sync records and queues downloads
 * for files that need them. Each file name is turned into a uid, and the uids are sent to the
 * database as a single quoted list. Each returned row either removes its uid from the pending map
 * or keeps it when the remote client-modified time is later than the stored sync time. Matching
 * rows that are not yet synced are marked synced. Every uid left in the map, including uids with
 * no local row, becomes a persistent DownloadJsonJob that needs the network.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.dropbox.core.v2.files.FileMetadata;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.storage.dropbox.jobs.DownloadJsonJob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DropboxFileSync {
   public JobManager jobManager;

   public final void syncFileMetadata(final String folderPath, final ArrayList list) {
      // An empty list does nothing. The list must hold FileMetadata, or the cast in the loop
      // fails.
      if (list.size() != 0) {
         final HashMap<String, FileMetadata> metadataByUid = new HashMap<>();
         final ArrayList<String> uids = new ArrayList<>();
         for (FileMetadata metadata : (ArrayList<FileMetadata>) list) {
            final String uid = DiaroUtils.extractUidFromPath(folderPath, metadata.getName());
            uids.add(uid);
            // If two files map to the same uid, the later one replaces the earlier in the map,
            // while the uid appears twice in the query list.
            metadataByUid.put(uid, metadata);
         }

         // Quoted, comma-separated uid list: 'uid1','uid2'
         final StringBuilder uidListBuilder = new StringBuilder();
         for (String uid : uids) {
            if (uidListBuilder.length() > 0) {
               uidListBuilder.append(',');
            }
            // Each uid is wrapped in single quotes, and any quote inside it is doubled; for
            // example, it's becomes 'it''s'. This keeps the joined list well formed as SQL text.
            DatabaseUtils.appendEscapedSQLString(uidListBuilder, uid);
         }
         String uidList = uidListBuilder.toString();
         Cursor cursor = null;
         try {
            cursor = MyApp.instance.databaseManager.getDatabase().getSyncInfoByUids(folderPath, uidList);
            cursor.getCount();
            while (cursor.moveToNext()) {
               String uid = cursor.getString(0);
               String syncTime = cursor.getString(1);
               // A row changed on this device since its last sync has no sync time (DbManager
               // empties it): it keeps its change and is uploaded, and the next rows are compared.
               if (!syncTime.matches("[0-9]+")) {
                  metadataByUid.remove(uid);
                  continue;
               }
               // Only digit strings reach this point. A digit string too large for a long throws
               // NumberFormatException, which ends in the catch below.
               long syncedTime = Long.valueOf(syncTime);
               int synced = cursor.getInt(2);
               // Example: a remote time of 5000 against a stored 4000 is newer, so the uid stays
               // in the map and is downloaded.
               long time = metadataByUid.get(uid).getClientModified().getTime();
               // Newer on Dropbox: leave it in the map to be downloaded
               if (time > syncedTime) {
                  continue;
               }
               // When the times are equal and synced is 0, the local row already matches the
               // remote file. It is only marked synced, with sync_id set to that time.
               if (time == syncedTime && synced == 0) {
                  DatabaseHolder adapter = MyApp.instance.databaseManager.getDatabase();
                  String syncId = String.valueOf(time);
                  ContentValues values = new ContentValues();
                  if (syncId != null) {
                     values.put("sync_id", syncId);
                  }
                  values.put("synced", Integer.valueOf(1));
                  adapter.update(folderPath, uid, values);
               }
               // A local record equal to or newer than the remote one is not downloaded; for
               // example, remote 4000 against stored 5000 is dropped here.
               metadataByUid.remove(uid);
            }
         } catch (Exception e) {
            if (cursor != null) {
               StringBuilder builder = new StringBuilder();
               int columnCount = cursor.getColumnCount();
               for (int i = 0; i < columnCount; i++) {
                  builder.append(cursor.getString(i));
                  if (i < columnCount - 1) {
                     builder.append("; ");
                  }
               }
               String.format("Cursor Row: %d, Values: %s", Integer.valueOf(cursor.getPosition()), builder.toString());
               cursor.toString();
            }
            e.getMessage();
            e.getStackTrace().toString();
            return;
         } finally {
            // The cursor is closed on both normal exit and the early return from the catch.
            if (cursor != null) {
               cursor.close();
            }
         }

         for (Map.Entry<String, FileMetadata> entry : metadataByUid.entrySet()) {
            FileMetadata metadata = entry.getValue();
            JobManager jobManager = this.jobManager;
            String pathLower = metadata.getPathLower();
            // Params(1) sets priority 1. requireNetwork holds the job until there is connectivity,
            // and persist keeps it queued across app restarts.
            Params params = (new Params(1)).requireNetwork().persist();
            DownloadJsonJob job = new DownloadJsonJob(params);
            job.dbxPath = pathLower;
            job.folderPath = folderPath;
            jobManager.addJobInBackground(job);
         }
      }

   }
}
