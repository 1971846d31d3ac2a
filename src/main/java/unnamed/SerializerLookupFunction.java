/*
 * Looks up a serializer for a Kotlin class and its type arguments, returning it wrapped by
 * SerializerWrapper, or null when none is found.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

public final class SerializerLookupFunction implements Function2 {
    @Override
    public Object invoke(Object kClass, Object typeArguments) {
        KClass<?> kClassType = (KClass<?>) kClass;
        List<?> typeList = (List<?>) typeArguments;

        TypeVarResolver resolver = new TypeVarResolver(typeList, 1);

        // Serializers collected from the type arguments are handed to findSerializer together with
        // a resolver over the same list.
        ArrayList resolvedSerializers = AppUtils.collectSerializers(
                t82.a, typeList, true);

        ManagedResource serializer = AppUtils.findSerializer(kClassType, resolvedSerializers, resolver);

        if (serializer != null) {
            return SerializerWrapper.wrap(serializer);
        }
        return null;
    }
}
