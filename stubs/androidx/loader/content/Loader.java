// Stand-in for androidx.loader's Loader: the support library 28.0.0 loader under the androidx name.
package androidx.loader.content;

import android.content.Context;

public class Loader<D> extends android.support.v4.content.Loader<D> {
    public Loader(Context context) {
        super(context);
    }
}
