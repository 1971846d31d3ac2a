/*
 * Pool factory whose create builds a new com.bumptech.glide.load.engine.a from the held factory's
 * cacheProvider and pool on each call.
 */
package unnamed;

public final class EngineFactory implements PoolFactory
{
    public final JobPoolFactory config;

    public EngineFactory(JobPoolFactory jobPoolFactory)
    {
        this.config = jobPoolFactory;
    }

    @Override
    public final Object create()
    {
        JobPoolFactory factory = this.config;
        return new com.bumptech.glide.load.engine.a(factory.cacheProvider, factory.pool);
    }
}
