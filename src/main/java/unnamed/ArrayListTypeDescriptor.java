/*
 * Describes a serialized list type over one element descriptor, reporting the Kotlin ArrayList
 * serial name.
 */
package unnamed;

public final class ArrayListTypeDescriptor extends TypeBase {
    public ArrayListTypeDescriptor(SerialDescriptor elementDesc) {
        super(elementDesc);
    }
    
    @Override
    public final String getSerialName() {
        return "kotlin.collections.ArrayList";
    }
}
