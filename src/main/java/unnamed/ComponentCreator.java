/*
 * Firebase component factory that, whenever the container asks for an instance, passes the
 * captured source and the container to Component.c and returns its result.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentCreator implements ComponentFactory {
    public final Object source;

    public ComponentCreator(Object source) {
        this.source = source;
    }

    @Override
    public final Object create(ComponentContainer container) {
        return Component.c(source, container);
    }
}
