/*
 * Mutable width and height pair of floats, made and recycled through the shared static POOL.
 * Equality compares both fields, hashCode XORs their raw float bits, and toString prints them
 * joined by "x".
 */
package unnamed;

public final class FloatSize extends PoolableObject {
    public static final ObjectPool POOL;

    public float width;

    public float height;

    static {
        ObjectPool pool = ObjectPool.create(256, new FloatSize());
        POOL = pool;
        pool.replenishFraction = 0.5f;
    }

    @Override // unnamed.PoolableObject
    public final PoolableObject instantiate() {
        return new FloatSize();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof FloatSize) {
            FloatSize floatSize = (FloatSize) obj;
            // Fields are compared with ==, so a NaN field makes two distinct instances unequal;
            // only the identity check above makes an instance equal to itself.
            if (this.width == floatSize.width && this.height == floatSize.height) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR is symmetric, so for example 2x3 and 3x2 share a hash code even though they are
        // unequal.
        return Float.floatToIntBits(this.width) ^ Float.floatToIntBits(this.height);
    }

    @Override
    public final String toString() {
        // For example, width 2 and height 3 print as "2.0x3.0".
        return this.width + "x" + this.height;
    }
}
