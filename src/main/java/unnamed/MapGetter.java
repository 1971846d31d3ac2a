/*
 * Two-argument function returning MapUtils.getMap for a map and key; a non-Map first argument
 * throws ClassCastException.
 */
package unnamed;

import java.util.Map;
import java.util.function.BiFunction;

import org.apache.commons.collections4.MapUtils;

public final class MapGetter implements BiFunction {
    @Override
    public final Object apply(Object map, Object key) {
        return MapUtils.getMap((Map) map, key);
    }
}
