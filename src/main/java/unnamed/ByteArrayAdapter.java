/*
 * Describes byte arrays to the element-adapter interface: one byte per element, byte size taken
 * from the array length, a pool tag name, and allocation of new arrays.
 */
package unnamed;

public final class ByteArrayAdapter implements ElementAdapter {
    @Override // unnamed.ElementAdapter
    public final int getBytesPerElement() {
        return 1;
    }

    @Override // unnamed.ElementAdapter
    public final int getSizeInBytes(Object array) {
        // Since each element is one byte, the byte size equals the length, so a 4096-element array
        // reports 4096.
        return ((byte[]) array).length;
    }

    @Override // unnamed.ElementAdapter
    public final String getTag() {
        return "ByteArrayPool";
    }

    @Override // unnamed.ElementAdapter
    public final Object newArray(int length) {
        return new byte[length];
    }
}
