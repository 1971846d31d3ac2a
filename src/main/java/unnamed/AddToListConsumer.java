/*
 * Appends each accepted object to the wrapped list after casting it to String, so non-String input
 * throws ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class AddToListConsumer implements Consumer {
    public final ArrayList list;

    public AddToListConsumer(ArrayList list) {
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        list.add((String) obj);
    }
}
