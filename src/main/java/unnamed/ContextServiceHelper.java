/*
 * Subclass of FileAndUriLoaderFactory that only passes its context and class to the superclass.
 */
package unnamed;

import android.content.Context;

public final class ContextServiceHelper extends FileAndUriLoaderFactory {
    public ContextServiceHelper(final Context context, final Class cls) {
        super(context, cls);
    }
}
