/*
 * Acts only when an animation ends on an AllianceLoader: it advances the loader's field j and then
 * calls the loader's b method.
 */
package unnamed;

import android.view.animation.Animation;

import com.agrawalsuneet.dotsloader.loaders.AllianceLoader;

public final class LoaderAnimationListener implements Animation.AnimationListener {
    public final AllianceLoader loader;

    public LoaderAnimationListener(AllianceLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AllianceLoader loader = this.loader;
        loader.j = loader.j + 1;
        // Wraps after 2, so j cycles 0, 1, 2, 0. A value of 2 becomes 3 and is reset to 0.
        if (loader.j > 2) {
            loader.j = 0;
        }
        loader.b();
    }
}
