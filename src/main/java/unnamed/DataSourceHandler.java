/*
 * Maps a Glide data source to a result chosen by the implementer.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public interface DataSourceHandler {
    DataSourceResult transform(DataSource dataSource);
}
