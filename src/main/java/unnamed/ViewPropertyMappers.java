package unnamed;

import android.view.View;
import android.view.inspector.PropertyMapper;

public abstract class ViewPropertyMappers {
    /**
     * Each map call returns the id later used to read that property's value through a
     * PropertyReader.
     */
    public static int mapBaselineAligned(PropertyMapper mapper) {
        return mapper.mapBoolean("baselineAligned", 16843046);
    }

    public static int mapTrackTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("trackTintMode", id);
    }

    public static int mapMaxWidth(PropertyMapper mapper) {
        return mapper.mapInt("maxWidth", 16843039);
    }

    public static int mapNavigationIcon(PropertyMapper mapper, int id) {
        return mapper.mapObject("navigationIcon", id);
    }

    /**
     * mapInt returns the id used later when reading the property. PropertyMapper requires API 29.
     */
    public static int mapThumbTextPadding(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("thumbTextPadding", i);
    }

    public static void applyTransitionVisibility(int i, View view) {
        view.setTransitionVisibility(i);
    }

    public static int mapContentInsetStart(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("contentInsetStartWithNavigation", i);
    }
}
