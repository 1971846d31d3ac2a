/*
 * Keeps a list of active location strings and stores them in the app preferences as one
 * comma-joined string. The sort order and filter logic are read once when the object is
 * constructed.
 */
package unnamed;

import com.valtalio.Diaro.MyApp;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public final class LocationList {
    public ActionAdapter listener;
    public final ArrayList locations = new ArrayList();
    public final int sortOrder = ResourceUtils.getSortOrder();
    public final int filterLogic = ResourceUtils.getFilterLogic();

    /**
     * Empty entries are skipped, but a comma is appended after every entry once the builder is
     * non-empty. For example, ["a", "", "b"] gives "a," then "a,," then "a,,b,". Empty entries
     * before the first non-empty one add nothing.
     */
    public final String joinLocations() {
        StringBuilder sb = new StringBuilder();
        ArrayList arrayList = this.locations;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            String str = (String) arrayList.get(i);
            if (!str.equals("")) {
                sb.append(str);
            }
            if (StringUtils.isNotEmpty(sb)) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public final void saveLocations() {
        // Writes the result under the key "diaro.active_locations". apply() commits the change
        // asynchronously.
        MyApp.instance.preferences.edit().putString("diaro.active_locations", joinLocations()).apply();
    }
}
