/*
 * An ActivityCallback whose run does nothing with the activity it is given.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class EmptyActivityCallback implements ActivityCallback {
    @Override
    public void run(FragmentActivity fragmentActivity) {
    }
}
