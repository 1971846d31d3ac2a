/*
 * Two static helpers over Android APIs: one binds a service with callbacks delivered on a given
 * executor, and the other maps an auto-size text type through a property mapper.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.inspector.PropertyMapper;

import java.util.concurrent.ExecutorService;
import java.util.function.IntFunction;

public abstract class CompatUtils {
  public static boolean bindServiceWithExecutor(
      Context context,
      Intent service,
      ExecutorService executor,
      ServiceConnection conn) {
    // BIND_AUTO_CREATE creates the service if it is not already running.
    int flags = Context.BIND_AUTO_CREATE;
    return context.bindService(service, flags, executor, conn);
  }

  public static int mapAutoSizeTextType(PropertyMapper propertyMapper,
      int autoSizeTextType, IntFunction<String> attrMapper) {
    return propertyMapper.mapIntEnum("autoSizeTextType", autoSizeTextType ,attrMapper);
  }

}
