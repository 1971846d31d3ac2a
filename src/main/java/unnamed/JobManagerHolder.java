/*
 * Mutable holder for one JobManager reference, which stays null until it is assigned.
 */
package unnamed;

import com.birbit.android.jobqueue.JobManager;

public final class JobManagerHolder {

    public JobManager jobManager;
}
