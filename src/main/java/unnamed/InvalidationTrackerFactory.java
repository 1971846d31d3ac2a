/*
 * Kotlin no-argument function that returns the result of a static TriggerBasedInvalidationTracker
 * helper each time it is invoked.
 */
package unnamed;

import androidx.room.TriggerBasedInvalidationTracker;

import kotlin.jvm.functions.Function0;

public final class InvalidationTrackerFactory
  implements Function0
{
  public final Object invoke()
  {
    return TriggerBasedInvalidationTracker.f();
  }
}
