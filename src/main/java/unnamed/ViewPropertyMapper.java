/*
 * Static helpers that register showText, orientation and title with a PropertyMapper and return
 * the property ids it assigns.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class ViewPropertyMapper {
    public static int mapShowText(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapBoolean("showText", id);
    }

    public static int mapOrientation(PropertyMapper propertyMapper, IntFunction intFunction) {
        // Uses the platform orientation attribute as the id; intFunction maps each int value to
        // its enum name.
        return propertyMapper.mapIntEnum("orientation", android.R.attr.orientation, intFunction);
    }

    public static int mapTitle(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("title", id);
    }
}
