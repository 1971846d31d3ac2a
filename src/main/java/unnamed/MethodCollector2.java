/*
 * Consumer applied to classes: for each Class received, it passes the inherited flag, the
 * annotation class, the results list and that class to a static MethodUtils helper. The caller's
 * list is stored, not copied, so whatever the helper adds lands in it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.apache.commons.lang3.reflect.MethodUtils;

public final class MethodCollector2 implements Consumer {
    public final boolean includeInherited;
    public final Class annotation;
    public final ArrayList results;

    public MethodCollector2(ArrayList results, Class annotation, boolean includeInherited) {
        this.includeInherited = includeInherited;
        this.annotation = annotation;
        this.results = results;
    }

    @Override
    public final void accept(Object value) {
        ArrayList results = this.results;
        Class type = (Class) value;
        MethodUtils.c(this.includeInherited, this.annotation, results, type);
    }
}
