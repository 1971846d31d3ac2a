/*
 * Pairs a com.bumptech.glide.load.engine.a instance with a Glide DataSource in two final fields.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public final class EngineDataSource {
    public final com.bumptech.glide.load.engine.a engine;
    public final DataSource dataSource;

    public EngineDataSource(com.bumptech.glide.load.engine.a engine, DataSource dataSource) {
        this.engine = engine;
        this.dataSource = dataSource;
    }
}
