/*
 * Firebase component factory whose create hands the stored name, the component and the requesting
 * container to ComponentMonitor.a. It returns that call's result and keeps no other state.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.tracing.ComponentMonitor;

public final class MonitoredComponentFactory implements ComponentFactory {
    public final String name;

    public final Component component;

    public MonitoredComponentFactory(String name, Component component) {
        this.name = name;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        return ComponentMonitor.a(this.name, this.component, container);
    }
}
