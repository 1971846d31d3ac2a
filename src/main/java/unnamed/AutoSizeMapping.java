/*
 * Maps the autoSizeMaxTextSize property name to an int id through the given PropertyMapper.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public abstract class AutoSizeMapping {
    public static int mapAutoSizeMaxTextSize(PropertyMapper propertymapper, int i) {
        return propertymapper.mapInt("autoSizeMaxTextSize", i);
    }
}
