/*
 * Adapts MapUtils.getNumber as a BiFunction, so a null map, a missing key or an unconvertible
 * value yields null.
 */
package unnamed;

import java.util.Map;
import java.util.function.BiFunction;

import org.apache.commons.collections4.MapUtils;

public final class MapNumberGetter implements BiFunction {
   @Override
   public final Object apply(Object map, Object key) {
      return MapUtils.getNumber((Map)map, key);
   }
}
