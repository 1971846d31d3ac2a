/*
 * Releases a coroutine mutex as a three-argument callback. The throwable, value and context it
 * receives are ignored. It writes the holder's owner into the mutex through the atomic field
 * updater, then unlocks with that same owner.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class MutexUnlockAction implements Function3 {
    public final kotlinx.coroutines.sync.a mutex;
    public final OwnerHolder ownerHolder;

    public MutexUnlockAction(kotlinx.coroutines.sync.a mutex, OwnerHolder ownerHolder) {
        this.mutex = mutex;
        this.ownerHolder = ownerHolder;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable t = (Throwable) obj;
        Unit unit = (Unit) obj2;
        CoroutineContext coroutineContext = (CoroutineContext) obj3;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = kotlinx.coroutines.sync.a.o;
        Object owner = this.ownerHolder.owner;
        kotlinx.coroutines.sync.a mutex = this.mutex;
        // The owner field is written before unlock is called with the same owner value.
        atomicReferenceFieldUpdater.set(mutex, owner);
        mutex.unlock(owner);
        // Returns Unit because the callback has no result.
        return Unit.INSTANCE;
    }
}
