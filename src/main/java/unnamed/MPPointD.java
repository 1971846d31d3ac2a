/*
 * Double-precision point held in a static ObjectPool: instances go back to the pool through
 * recycleInstance, and instantiate supplies fresh ones at 0, 0.
 */
package unnamed;

public final class MPPointD extends Poolable {

    public double xCoord = 0.0;
    public double yCoord = 0.0;

    public static final ObjectPool pool;

    public static void recycleInstance(MPPointD instance) {
        pool.recycle(instance);
    }

    @Override
    public final Poolable instantiate() {
        return new MPPointD();
    }

    @Override
    public final String toString() {
        // For x 1.5 and y 2.0 this yields "MPPointD, x: 1.5, y: 2.0".
        return "MPPointD, x: " + xCoord + ", y: " + yCoord;
    }

    static {
        pool = ObjectPool.create(64, new MPPointD());
        pool.replenishPercentage = 0.5f;
    }
}
