/*
 * Serves as a factory for the Firebase components framework. Each create call passes the container
 * and the registrar held since construction to CrashlyticsRegistrar.a.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class CrashlyticsComponentFactory implements ComponentFactory {

    public final CrashlyticsRegistrar registrar;

    public CrashlyticsComponentFactory(CrashlyticsRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return CrashlyticsRegistrar.a(this.registrar, componentContainer);
    }
}
