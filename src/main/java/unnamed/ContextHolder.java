/*
 * Creates a new SingletonHolder whose value is the given Context and keeps it as the exposed
 * holder.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public final SingletonHolder holder;

    public ContextHolder(Context context) {
        SingletonHolder singletonHolder = new SingletonHolder();
        singletonHolder.value = context;
        this.holder = singletonHolder;
    }
}
