/*
 * Static helpers for Android view inspection. Three of them register a named object property
 * ("menu", "track", "tintMode") on a PropertyMapper and return the id it assigns. The last saves
 * styleable attribute data for a CoordinatorLayout, with the default style resource fixed at 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class InspectorMappers {
    public static int mapMenu(PropertyMapper mapper, int value) {
        return mapper.mapObject("menu", value);
    }

    public static int mapTrack(PropertyMapper mapper, int value) {
        return mapper.mapObject("track", value);
    }

    public static int mapTintMode(PropertyMapper mapper, int value) {
        return mapper.mapObject("tintMode", value);
    }

    public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] indexes, AttributeSet attrs, TypedArray attrsArray, int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, indexes, attrs, attrsArray, defStyleAttr, 0);
    }
}
