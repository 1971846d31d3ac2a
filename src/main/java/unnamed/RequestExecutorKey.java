package unnamed;

import java.util.concurrent.Executor;

/**
 * Pairs a request callback with the executor it should run on. Equality and hashing look only at
 * the callback.
 */
public final class RequestExecutorKey {
    public final com.bumptech.glide.request.a callback;
    public final Executor executor;

    public RequestExecutorKey(com.bumptech.glide.request.a aVar, Executor executor) {
        this.callback = aVar;
        this.executor = executor;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof RequestExecutorKey) {
            // Identity comparison that ignores the executor. Two keys with the same callback and
            // different executors are equal.
            return this.callback == ((RequestExecutorKey) obj).callback;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Consistent with equals, because the same callback object always gives the same hash.
        return this.callback.hashCode();
    }
}
