/*
 * Static helpers that register a named object property with an Android PropertyMapper and return
 * the id it assigns.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public abstract class PropertyMappers {
    public static int mapTint(final PropertyMapper propertyMapper, final int n) {
        // The int argument is the attribute id, and the returned int is the property id used later
        // to read the value.
        return propertyMapper.mapObject("tint", n);
    }

    public static int mapThumbTintMode(final PropertyMapper propertyMapper, final int n) {
        return propertyMapper.mapObject("thumbTintMode", n);
    }

    public static int mapLogoDescription(final PropertyMapper propertyMapper, final int n) {
        return propertyMapper.mapObject("logoDescription", n);
    }
}
