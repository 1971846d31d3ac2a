/*
 * Wraps another LockWaiter for the lock object and forwards selection, acquire and release to it.
 * On a successful acquire, and on every release, it stores owner into lock through the static
 * updater kotlinx.coroutines.sync.a.o.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LockWaiter implements ItemSelectionListener {
   public final kotlinx.coroutines.sync.a lock;
   public final LockWaiter delegate;
   public final Object owner;

   public LockWaiter(kotlinx.coroutines.sync.a lock, LockWaiter delegate, Object owner) {
      this.lock = lock;
      this.delegate = delegate;
      this.owner = owner;
   }

   @Override
   public final void onItemSelected(PointerSegment segment, int index) {
      this.delegate.onItemSelected(segment, index);
   }

   public final void release(Object value) {
      // The owner is stored before the delegate releases, so it is already in place when the
      // delegate's release runs.
      kotlinx.coroutines.sync.a.o.set(this.lock, this.owner);
      this.delegate.release(value);
   }

   public final boolean tryAcquire(Object value, Object idempotent) {
      boolean acquired = this.delegate.tryAcquire(value, idempotent);
      if (acquired) {
         AtomicReferenceFieldUpdater ownerUpdater = kotlinx.coroutines.sync.a.o;
         Object lockOwner = this.owner;
         ownerUpdater.set(this.lock, lockOwner);
      }

      return acquired;
   }
}
