/*
 * Turns an element index of a GeneratedDescriptor into text made of the element's name, a colon
 * and a space, and the serial name of that element's descriptor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class EnumNameFormatter implements Function1 {
    public final GeneratedDescriptor descriptor;

    public EnumNameFormatter(GeneratedDescriptor generatedDescriptor) {
        this.descriptor = generatedDescriptor;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int index = ((Integer) obj).intValue();
        GeneratedDescriptor descriptor = this.descriptor;
        // An index outside elementNames throws instead of returning text.
        return descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).getSerialName();
    }
}
