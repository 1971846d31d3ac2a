/*
 * Looks up a key in a Map and returns its value converted to a Byte by MapUtils.
 */
package unnamed;

import java.util.Map;
import java.util.function.BiFunction;

import org.apache.commons.collections4.MapUtils;

public final class ByteMapGetter
  implements BiFunction
{
  public final Object apply(Object map, Object key)
  {
    return MapUtils.getByte((Map)map, key);
  }
}
