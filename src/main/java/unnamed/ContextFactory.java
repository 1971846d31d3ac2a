/*
 * Factory that ignores the resource options it is given and builds a new ContextPresenter from the
 * stored context on each create call.
 */
package unnamed;

import android.content.Context;

public final class ContextFactory implements ViewHolderFactory {
    public final Context context;

    public ContextFactory(Context context) {
        this.context = context;
    }

    @Override // unnamed.ViewHolderFactory
    public final Presenter create(ResourceOptions resourceOptions) {
        return new ContextPresenter(this.context);
    }
}
