/*
 * Applies the view's current filter intensity to its native image handler and requests a redraw,
 * then counts the update under the view's render lock.
 */
package unnamed;

import android.util.Log;

import org.wysaid.nativePort.CGEImageHandler;

public final class IntensityUpdateTask implements Runnable {
    public final GestureSurfaceView view;

    public IntensityUpdateTask(GestureSurfaceView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        GestureSurfaceView view = this.view;
        CGEImageHandler imageHandler = view.imageHandler;
        // A null handler means it was released, so the intensity is skipped, but the count below
        // is still incremented.
        if (imageHandler == null) {
            Log.e("libCGE_java", "set intensity after release!!");
        } else {
            float intensity = view.filterIntensity;
            imageHandler.nativeSetFilterIntensity(imageHandler.a, intensity, true);
            this.view.requestRender();
        }

        synchronized (this.view.renderLock) {
            ++this.view.intensityUpdateCount;
        }

    }
}
