/*
 * Updates the sync status each time the job manager finishes a job. It shows the downloading-photo
 * message with the number of jobs the manager still counts. The other job events are ignored.
 */
package unnamed;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;

public final class PhotoDownloadProgressCallback implements JobManagerCallback {
    public final JobManagerHolder host;
    public PhotoDownloadProgressCallback(JobManagerHolder host) {
        this.host = host;}
    @Override
    public final void onAfterJobRun(Job job, int i) {}
    @Override
    public final void onDone(Job job) {
        int count = host.jobManager.count();
        // At zero nothing is set, so this callback leaves the last status as it was.
        if (count > 0) {
            // The count goes in as text, so 3 remaining jobs become "3".
            MyApp.instance.databaseManager.getSyncManager().setStatus(MyApp.instance.getString(R.string.downloading_photo) + "…", "" + count);}}
    @Override
    public final void onJobAdded(Job job) {}
    @Override
    public final void onJobCancelled(Job job, boolean z, Throwable th) {}
    @Override
    public final void onJobRun(Job job, int i) {}}
