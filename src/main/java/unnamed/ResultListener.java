/*
 * Callback contract for a loading operation: notifications at start and finish, plus batches of
 * loaded, added and removed items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ResultListener {
    void onStart();
    void onFinish();
    void onItemsLoaded(ArrayList list);
    void onItemsAdded(List list);
    void onItemsRemoved(List list);
}
