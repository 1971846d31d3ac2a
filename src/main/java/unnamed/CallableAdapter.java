/*
 * Wraps a commons-lang3 FailableCallable as a standard Callable, so it can go wherever
 * java.util.concurrent expects one. call() passes the wrapped callable to Functions.a.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.apache.commons.lang3.Functions;

public final class CallableAdapter implements Callable {
    public final Functions.FailableCallable callable;

    public CallableAdapter(Functions.FailableCallable failableCallable) {
        this.callable = failableCallable;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return Functions.a(this.callable);
    }
}
