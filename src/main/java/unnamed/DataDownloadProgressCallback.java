/*
 * Job-queue callback that shows download progress through the sync manager. After each finished
 * job it sets a downloading status with the count of jobs still in the owner's job manager. The
 * other four callbacks do nothing, so adding, running or cancelling a job leaves the status
 * untouched.
 */
package unnamed;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;

public final class DataDownloadProgressCallback implements JobManagerCallback {
    public final DropboxFileSync owner;

    public DataDownloadProgressCallback(DropboxFileSync dropboxFileSync) {
        this.owner = dropboxFileSync;
    }

    @Override // com.birbit.android.jobqueue.callback.JobManagerCallback
    public final void onDone(Job job) {
        int count = this.owner.jobManager.count();
        // Skips the update at zero, so the last shown status keeps the final nonzero count; three
        // pending jobs give the downloading text plus an ellipsis and "3".
        if (count > 0) {
            MyApp.instance.databaseManager.getSyncManager().setStatus(MyApp.instance.getString(R.string.downloading_data) + "…", String.valueOf(count));
        }
    }

    @Override // com.birbit.android.jobqueue.callback.JobManagerCallback
    public final void onJobAdded(Job job) {
    }

    @Override // com.birbit.android.jobqueue.callback.JobManagerCallback
    public final void onJobRun(Job job, int i) {
    }

    @Override // com.birbit.android.jobqueue.callback.JobManagerCallback
    public final void onAfterJobRun(Job job, int i) {
    }

    @Override // com.birbit.android.jobqueue.callback.JobManagerCallback
    public final void onJobCancelled(Job job, boolean z, Throwable th) {
    }
}
