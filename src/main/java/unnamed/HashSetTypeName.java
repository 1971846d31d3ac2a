/*
 * Serial descriptor for a HashSet that wraps the element descriptor and reports the name
 * kotlin.collections.HashSet.
 */
package unnamed;

public final class HashSetTypeName extends TypeBase {
    public HashSetTypeName(ElementDescriptor serialDescriptor) {
        super(serialDescriptor);
    }



    @Override
    public final String getSerialName() {
        return "kotlin.collections.HashSet";
    }
}
