/*
 * A BiFunction that reads key obj2 from map obj as a Short through MapUtils.getShort.
 */
package unnamed;

import java.util.Map;
import java.util.function.BiFunction;

import org.apache.commons.collections4.MapUtils;

public final class ShortMapGetter implements BiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) {
    return MapUtils.getShort((Map) obj, obj2);
}
}
