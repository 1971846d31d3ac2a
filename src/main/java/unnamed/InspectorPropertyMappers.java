/*
 * Static helpers that each make one framework call. One marks a shortcut builder as long-lived;
 * the others register the buttonTintMode and collapseIcon properties with an inspector
 * PropertyMapper for the given attribute id and return the property id it assigns.
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import android.view.inspector.PropertyMapper;

public abstract class InspectorPropertyMappers {
    public static void setLongLived(ShortcutInfo.Builder builder, boolean z) {
        builder.setLongLived(z);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("buttonTintMode", i);
    }

    public static int mapCollapseIcon(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("collapseIcon", i);
    }
}
