/*
 * Puts one of two deferred calls into a Callable so it can run on an executor. target must match
 * type, because call casts it and a mismatch throws ClassCastException. An IOException from the
 * read passes out of call.
 */
package unnamed;

import androidx.work.impl.WorkerWrapper;

import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int type;
    public final Object target;

    public TaskCallable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Type 0 reads the config storage, any other type runs the worker wrapper step
    @Override
    public final Object call() throws IOException {
        switch (this.type) {
            case 0:
                return ((ConfigStorageClient) target).read();
            default:
                return WorkerWrapper.c((WorkerWrapper) target);
        }
    }
}
