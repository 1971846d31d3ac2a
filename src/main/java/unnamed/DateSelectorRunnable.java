/*
 * Runs one of two actions, chosen by an int mode fixed at construction. Mode 0 treats the target
 * as a View and passes it to a static DateSelector method; any other mode treats it as a
 * WorkInitializer and passes it to a static WorkInitializer method.
 */
package unnamed;

import android.view.View;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.datepicker.DateSelector;

public final class DateSelectorRunnable implements Runnable {

    public final int mode;
    public final Object target;

    public DateSelectorRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DateSelector.c((View) target);
                break;
            // Every nonzero mode lands here, so a target that is not a WorkInitializer throws
            // ClassCastException when run.
            default:
                WorkInitializer initializer = (WorkInitializer) target;
                WorkInitializer.b(initializer);
        }
    }
}
