package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewPropertyMappers3 {
    /**
     * Each map method registers one named inspector property and returns the id used to read its
     * value.
     */
    public static int mapIconPadding(PropertyMapper mapper, int attributeId) {
        return mapper.mapInt("iconPadding", attributeId);
    }

    public static void saveStyleableData(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        // Passes 0 as the default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }

    public static int mapTrackTint(PropertyMapper mapper, int attributeId) {
        return mapper.mapObject("trackTint", attributeId);
    }

    public static int mapImeOptions(PropertyMapper mapper) {
        // Unlike the other mappers, this one uses a fixed attribute id instead of a parameter.
        return mapper.mapInt("imeOptions", 16843364);
    }

    public static int mapNavigationContentDescription(PropertyMapper mapper, int attributeId) {
        return mapper.mapObject("navigationContentDescription", attributeId);
    }
}
