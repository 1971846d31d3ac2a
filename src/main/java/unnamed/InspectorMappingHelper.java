/*
 * Static helpers for the platform view inspector and window insets. Three of them register a named
 * property with a PropertyMapper and return the id it assigns, and one sets system window insets
 * on a WindowInsets.Builder.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

public abstract class InspectorMappingHelper {
    public static int mapSplitTrack(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapBoolean("splitTrack", i);
    }

    public static int mapTitleMarginBottom(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("titleMarginBottom", i);
    }

    public static int mapWeightSum(PropertyMapper propertyMapper) {
        // Unlike the other two mappers, this one takes the platform weightSum attribute as the id
        // instead of a value from the caller.
        return propertyMapper.mapFloat("weightSum", android.R.attr.weightSum);
    }

    public static void setSystemWindowInsetsCompat(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
