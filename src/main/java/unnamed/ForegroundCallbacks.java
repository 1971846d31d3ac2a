package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valtalio.Diaro.MyApp;

/**
 * Counts the app's started activities: the first one to start brings the app to the foreground,
 * the last one to stop sends it to the background (MyApp.lifecycleObserver).
 */
public final class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    public int started;

    @Override
    public final void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            MyApp.instance.onForeground();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (--started == 0) {
            MyApp.instance.lifecycleObserver.run();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
