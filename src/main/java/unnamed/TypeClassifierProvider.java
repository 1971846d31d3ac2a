/*
 * Supplies, when invoked, the classifier of the first type argument in the list. An empty list
 * throws IndexOutOfBoundsException at invoke time, not at construction.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class TypeClassifierProvider implements Function0 {
    public final ArrayList typeArguments;

    public TypeClassifierProvider(ArrayList arrayList) {
        this.typeArguments = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ((KType) this.typeArguments.get(0)).getClassifier();
    }
}
