/*
 * Builds the descriptors of a generated descriptor's type parameters. It asks the owner's
 * serializer for its type parameter serializers, collects each one's descriptor in order, and
 * converts the list with AppUtils3.listToArray. When the serializer is missing or its array is
 * null, listToArray receives null instead.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class TypeParametersProvider implements Function0 {
    public final GeneratedDescriptor owner;

    public TypeParametersProvider(GeneratedDescriptor descriptor) {
        this.owner = descriptor;
    }

    @Override public final Object invoke() {
        ArrayList arrayList;
        GenericSerializer serializer = this.owner.serializer;
        if (serializer != null) {
            ManagedResource[] typeParametersSerializers = serializer.typeParametersSerializers();
            if (typeParametersSerializers != null) {
                // Sized to the serializer count, so the list holds exactly one descriptor per type
                // parameter.
                arrayList = new ArrayList(typeParametersSerializers.length);
                for (ManagedResource managedResource : typeParametersSerializers) {
                    arrayList.add(managedResource.getDescriptor());
                }
            } else {
                arrayList = null;
            }
            return AppUtils3.listToArray(arrayList);
        }
        arrayList = null;
        return AppUtils3.listToArray(arrayList);
    }
}
