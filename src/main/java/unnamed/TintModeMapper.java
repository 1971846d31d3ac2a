/*
 * Maps the drawableTintMode inspector property as an object-valued property and returns its id.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public abstract class TintModeMapper {
    public static int mapDrawableTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("drawableTintMode", i);
    }
}
