// Stand-in for androidx.vectordrawable's VectorDrawableCompat: the support library 28.0.0 one under the androidx name.
package androidx.vectordrawable.graphics.drawable;

import android.content.res.Resources;

public final class VectorDrawableCompat {
    private VectorDrawableCompat() {
    }

    public static android.support.graphics.drawable.VectorDrawableCompat create(Resources res, int resId, Resources.Theme theme) {
        return android.support.graphics.drawable.VectorDrawableCompat.create(res, resId, theme);
    }
}
