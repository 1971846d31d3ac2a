/*
 * Float x/y point drawn from a shared RecyclingPool: obtain takes a pooled instance and overwrites
 * both coordinates, recycle hands it back, and the pool calls newInstance when it needs fresh
 * objects.
 */
package unnamed;

public final class PooledPoint extends PoolObject {
    public static final RecyclingPool POOL = RecyclingPool.create(32, new PooledPoint());

    static {
        // Set in a static block after the pool exists, because create takes only a capacity of 32
        // and a prototype instance.
        PooledPoint.POOL.refillRatio = 0.5f;
    }

    public float x;
    public float y;

    public static PooledPoint obtain(float x, float y) {
        // A pooled point may carry old values, so both fields are overwritten; once recycled, the
        // same object can be handed out again by a later obtain.
        PooledPoint point = (PooledPoint) PooledPoint.POOL.get();
        point.x = x;
        point.y = y;
        return point;
    }

    public static void recycle(PooledPoint point) {
        PooledPoint.POOL.recycle(point);
    }

    public PooledPoint() {
        this.x = 0;
        y = 0;
    }

    @Override
    public final PoolObject newInstance() {
        return new PooledPoint();
    }

    public PooledPoint(int i) {
    }
}
