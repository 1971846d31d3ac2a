/*
 * Captures a SideSheetBehavior and an int state and, when run, passes both to SideSheetBehavior.b.
 */
package unnamed;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;
    
    public SideSheetRunnable(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }
    
    @Override
    public final void run() {
        SideSheetBehavior.b(behavior, state);
    }
}
