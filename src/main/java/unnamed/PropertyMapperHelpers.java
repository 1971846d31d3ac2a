/*
 * Static wrappers around platform APIs from level 29. Two of them map an inspectable property name
 * to an object-type property id through PropertyMapper.mapObject. The third sets the people on a
 * ShortcutInfo builder.
 */
package unnamed;

import android.app.Person;
import android.content.pm.ShortcutInfo;
import android.view.inspector.PropertyMapper;

public abstract class PropertyMapperHelpers {
    public static int mapBackgroundTint(final PropertyMapper mapper, final int id) {
        return mapper.mapObject("backgroundTint", id);
    }

    public static void setPersons(final ShortcutInfo.Builder builder, final Person[] persons) {
        builder.setPersons(persons);
    }

    public static int mapCollapseContentDescription(final PropertyMapper mapper, final int id) {
        return mapper.mapObject("collapseContentDescription", id);
    }
}
