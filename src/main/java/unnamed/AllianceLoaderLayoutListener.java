/*
 * Defers a call to the AllianceLoader until layout has happened. On the first global layout it
 * calls the loader's b() and then unregisters itself, so each registration triggers the call once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.agrawalsuneet.dotsloader.loaders.AllianceLoader;

public final class AllianceLoaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AllianceLoader loader;
    public final AllianceLoader view;

    public AllianceLoaderLayoutListener(AllianceLoader allianceLoader, AllianceLoader view) {
        this.loader = allianceLoader;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = AllianceLoader.x;
        this.loader.b();
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
