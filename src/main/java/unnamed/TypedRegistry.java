/*
 * Looks up typed resources by KClass in a registry, with subclasses providing the collect step.
 * resolve reads the provider map of a TypedRegistryImpl and returns only results that are
 * ManagedResource instances.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

public abstract class TypedRegistry {
    public static ManagedResource resolve(TypedRegistry registry, KClass type) {
        List arguments = CollectionsKt.emptyList();
        // The registry must be a TypedRegistryImpl, or the cast throws a ClassCastException.
        TypedRegistryImpl impl = (TypedRegistryImpl) registry;
        ResourceProvider provider = (ResourceProvider) impl.providers.get(type);
        Object resource;
        if (provider != null) {
            // The provider is always called with an empty argument list.
            resource = provider.provide(arguments);
        } else {
            resource = null;
        }
        // Both a missing provider and a result that isn't a ManagedResource give null, so callers
        // can't tell the two cases apart.
        if (resource instanceof ManagedResource) {
            return (ManagedResource) resource;
        }
        return null;
    }

    public abstract void collect(RegistryCollector collector);
}
