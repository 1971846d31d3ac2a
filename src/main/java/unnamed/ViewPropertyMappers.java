package unnamed;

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
}
