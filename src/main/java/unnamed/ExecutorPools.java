/*
 * Groups four pool factories and two Glide engine objects so they travel together, plus an object
 * pool built when the instance is created.
 */
package unnamed;

public final class ExecutorPools {
    public final PoolFactory diskIoExecutor;
    public final PoolFactory networkExecutor;
    public final PoolFactory animationExecutor;
    public final PoolFactory unlimitedExecutor;
    public final com.bumptech.glide.load.engine.b memoryCache;
    public final com.bumptech.glide.load.engine.b diskCache;
    /**
     * Field initializers run before the constructor body, so when this PoolCreator receives this,
     * every other field is still null; the pool is created with 150 and that creator.
     */
    public final Pool objectPool = ExecutorServiceWrapper.createPool(150, new PoolCreator(this));

    public ExecutorPools(PoolFactory diskIoExecutor, PoolFactory networkExecutor, PoolFactory animationExecutor,
            PoolFactory unlimitedExecutor, com.bumptech.glide.load.engine.b memoryCache,
            com.bumptech.glide.load.engine.b diskCache) {
        this.diskIoExecutor = diskIoExecutor;
        this.networkExecutor = networkExecutor;
        this.animationExecutor = animationExecutor;
        this.unlimitedExecutor = unlimitedExecutor;
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }
}
