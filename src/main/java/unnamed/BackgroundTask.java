/*
 * Runnable that does one of three jobs, chosen by mode, on the target passed at construction. Mode
 * 0 restores full opacity on six parts of a collage screen. Mode 1 hands a credential callback to
 * the static method i of the credential controller. Any other mode runs a Dropbox change-polling
 * loop. In that loop the active flag on the sync status object is both the run condition and the
 * stop switch. The cursor saved in app preferences decides whether a pass long-polls or fetches.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.files.ListFolderLongpollResult;
import com.valtalio.Diaro.MyApp;
import com.sandstorm.diary.piceditor.activities.CollageActivity;

import java.util.ArrayList;

public final class BackgroundTask implements Runnable {
    public final int mode;
    public final Object target;

    public BackgroundTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CollageActivity collageActivity = (CollageActivity) this.target;
                collageActivity.collageView.setAlpha(1.0f);
                collageActivity.toolsLayout.setAlpha(1.0f);
                collageActivity.filterLayout.setAlpha(1.0f);
                collageActivity.bottomToolbar.setAlpha(1.0f);
                collageActivity.topToolbar.setAlpha(1.0f);
                collageActivity.backgroundLayout.setAlpha(1.0f);
                break;
            case 1:
                CreatePublicKeyCredentialController.i((CredentialManagerCallback) this.target);
                break;
            default:
                // Long-polls Dropbox for changes since the saved cursor until sync is stopped or a Dropbox error occurs.
                DropboxSyncStatus dropboxSyncStatus = (DropboxSyncStatus) this.target;
                ListFolderLongpollResult listFolderLongpollResult;
                try {
                    // Re-checked on each pass; a failed apply clears it, so the loop ends after
                    // that pass.
                    while (dropboxSyncStatus.active) {
                        // Read fresh on every pass, so a cursor stored elsewhere between passes is
                        // used on the next one.
                        String cursor = MyApp.instance.preferences.getString("db_cursor_default", null);
                        if (cursor != null) {
                            // Waits up to 300 seconds for changes under the cursor; the Dropbox
                            // long-poll timeout is given in seconds.
                            listFolderLongpollResult = dropboxSyncStatus.client.files().listFolderLongpoll(cursor, 300);
                            if (listFolderLongpollResult.getChanges()) {
                                ArrayList deletedFiles = new ArrayList();
                                ArrayList changedFiles = new ArrayList();
                                // Fills changedFiles and deletedFiles before they are applied
                                // below.
                                DropboxClientFactory.fetchChanges(changedFiles, deletedFiles);
                                System.currentTimeMillis();
                                try {
                                    DropboxSyncTask.applyRemoteChanges(changedFiles, deletedFiles);
                                } catch (Exception e) {
                                    e.toString();
                                    // On failure, the cursor read at the start of this pass is
                                    // stored back and polling stops.
                                    DropboxUtils.saveDropboxCursor(cursor);
                                    dropboxSyncStatus.active = false;
                                }
                                System.currentTimeMillis();
                                try {
                                    Thread.sleep(500L);
                                } catch (Exception ignored) {
                                }
                                // Honours the server's backoff, which is given in seconds: a
                                // backoff of 3 becomes a 3000 ms sleep before the next poll.
                                if (listFolderLongpollResult.getBackoff() != null) {
                                    try {
                                        Thread.sleep(listFolderLongpollResult.getBackoff().longValue() * 1000);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        } else {
                            // With no cursor saved, fetchChanges is called with throwaway lists
                            // instead of polling, and its results are discarded.
                            DropboxClientFactory.fetchChanges(new ArrayList(), new ArrayList<>());
                        }
                    }
                } catch (DbxException e) {
                    // Any DbxException from polling or fetching lands here, ending the loop and
                    // the task without changing the active flag.
                    e.getMessage();
                }
                break;
        }
    }
}
