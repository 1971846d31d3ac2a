/*
 * Three-argument Kotlin function that ignores its arguments, calls b() on the stored mutex and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MutexUnlockFunction implements Function3 {
    public final kotlinx.coroutines.sync.b mutex;

    public MutexUnlockFunction(kotlinx.coroutines.sync.b bVar) {
        this.mutex = bVar;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        this.mutex.b();
        return Unit.INSTANCE;
    }
}
