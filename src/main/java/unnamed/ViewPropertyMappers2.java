package unnamed;

import android.view.View;
import android.view.inspector.PropertyMapper;

public abstract class ViewPropertyMappers2 {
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
