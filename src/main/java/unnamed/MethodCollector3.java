/*
 * Consumer that appends each accepted Method to the list given at construction; any input that is
 * not a Method throws ClassCastException.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

public final class MethodCollector3 implements Consumer {
    public final List methods;

    public MethodCollector3(List list) {
        this.methods = list;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        this.methods.add((Method) obj);
    }
}
