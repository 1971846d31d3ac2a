/*
 * Defers one of two calls on a stored KeyEvent.Callback, chosen by kind. Kind 0 casts the target
 * to an Activity and passes it to an ActivityCompat helper. Any other kind casts it to a
 * ContentLoadingProgressBar and passes it to that class's helper, so the target's type must match
 * the kind.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;

public final class DeferredCallRunnable implements Runnable {
    public final int kind;
    public final KeyEvent.Callback target;

    public DeferredCallRunnable(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                ActivityCompat.a((Activity) callback);
                return;
            default:
                ContentLoadingProgressBar.a((ContentLoadingProgressBar) callback);
                return;
        }
    }
}
