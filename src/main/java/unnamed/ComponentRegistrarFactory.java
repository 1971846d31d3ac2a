/*
 * Firebase component factory whose kind, fixed at construction, chooses which registrar helper
 * builds the component from the given container.
 */
package unnamed;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ComponentRegistrarFactory implements ComponentFactory {
    public final int kind;

    public ComponentRegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            // Any kind other than 0, not only 1, falls through to the executors registrar.
            default:
                return ExecutorsRegistrar.a(componentContainer);
        }
    }
}
