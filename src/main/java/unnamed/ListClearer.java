/*
 * Consumer that empties any List it is given; any other object fails the cast.
 */
package unnamed;

import java.util.List;

public final class ListClearer implements ObjectConsumer {
    @Override // unnamed.ObjectConsumer
    public final void consume(Object obj) {
        ((List) obj).clear();
    }
}
