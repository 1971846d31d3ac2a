/*
 * BiFunction that reads the value for a key from a map as a String through MapUtils.getString.
 */
package unnamed;

import java.util.Map;
import java.util.function.BiFunction;

import org.apache.commons.collections4.MapUtils;

public final class MapStringGetter implements BiFunction {
    @Override // java.util.function.BiFunction
    public final Object apply(Object map, Object key) {
        return MapUtils.getString((Map) map, key);
    }
}
