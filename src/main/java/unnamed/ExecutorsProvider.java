/*
 * Firebase Provider whose get calls a static ExecutorsRegistrar method each time, with no caching
 * here.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class ExecutorsProvider
  implements Provider
{
  public Object get()
  {
    return ExecutorsRegistrar.b();
  }
}
