/*
 * Describes int arrays to an array pool. Each element counts as 4 bytes, lengths come from casting
 * to int[], new arrays are int[], and the tag is IntegerArrayPool.
 */
package unnamed;

public final class IntegerArrayPoolConfig implements ArrayPoolAdapter {

    @Override
    public final int getElementSize() {
        return 4;
    }

    @Override
    public final int getLength(Object array) {
        return ((int[]) array).length;
    }

    @Override
    public final String getTag() {
        return "IntegerArrayPool";
    }

    @Override
    public final Object newArray(int length) {
        return new int[length];
    }
}
