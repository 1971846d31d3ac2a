/*
 * Adapts a Firebase component factory: create passes the captured source object and the requesting
 * container to Component.e and returns its result.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentCreator2 implements ComponentFactory {
    public final Object source;

    public ComponentCreator2(Object obj) {
        this.source = obj;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return Component.e(this.source, componentContainer);
    }
}
