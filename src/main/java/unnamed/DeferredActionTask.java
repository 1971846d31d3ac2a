/*
 * A Runnable that defers one of two calls: type 0 passes its target as a Context to
 * AppCompatDelegate.b, and any other type passes the target as a View to BottomAppBar.a. The
 * target must match the cast for its type.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class DeferredActionTask implements Runnable {

    public final int type;
    public final Object target;

    public DeferredActionTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = type;
        Object obj = target;
        switch (i) {
            case 0:
                AppCompatDelegate.b((Context) obj);
                return;
            default:
                BottomAppBar.a((View) obj);
                return;
        }
    }
}
