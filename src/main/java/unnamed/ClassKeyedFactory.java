/*
 * Creates a ManagedResource for the Kotlin class passed as its key.
 */
package unnamed;

import kotlin.reflect.KClass;

public interface ClassKeyedFactory {
   ManagedResource create(KClass kClass);
}
