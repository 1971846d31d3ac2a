/*
 * Abstract closeable TaskDispatcher that subclasses back with an Executor; loading the class
 * builds a DispatcherKey.
 */
package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class ExecutorProvider extends TaskDispatcher implements Closeable, AutoCloseable {
   static {
      new DispatcherKey(TaskDispatcher.Key, new KeyCast(0));
   }

   public abstract Executor getExecutor();
}
