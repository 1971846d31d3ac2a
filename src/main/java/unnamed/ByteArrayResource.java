/*
 * Exposes a non-null byte array as a resource whose reported size is the array length and whose
 * recycling does nothing.
 */
package unnamed;

/** Wraps a byte array as a {@link Resource}. */
public final class ByteArrayResource implements Resource {

    public final byte[] data;

    /**
     * Null is rejected here, so get and getSize can read the array without checks.
     */
    public ByteArrayResource(byte[] data) {
        com.bumptech.glide.util.Preconditions.checkNotNull(data, "Argument must not be null");
        this.data = data;
    }

    @Override
    public final Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public final Object get() {
        return data;
    }

    @Override
    public final int getSize() {
        return data.length;
    }

    @Override
    public final void recycle() {
        // Do nothing.
    }

}
