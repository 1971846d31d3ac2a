/*
 * Forwards accessibility touch exploration state changes to a hide-on-scroll behavior for one
 * view.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final HideViewOnScrollBehavior behavior;
    public final View view;
    public TouchExplorationListener(HideViewOnScrollBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    /**
     * On each state change, passes the behavior, its view and the new state to a static behavior
     * method.
     */
    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        HideViewOnScrollBehavior.a(this.behavior, this.view, z);
    }
}
