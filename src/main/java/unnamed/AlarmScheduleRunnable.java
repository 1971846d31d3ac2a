/*
 * Runnable that makes one call to the static AlarmManagerSchedulerBroadcastReceiver.a() when run
 * and keeps no state.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmScheduleRunnable implements Runnable {
    @Override
    public final void run() {
        AlarmManagerSchedulerBroadcastReceiver.a();
    }
}
