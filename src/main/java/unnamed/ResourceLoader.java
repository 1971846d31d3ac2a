/*
 * Source of a resource: load may throw IOException, and release frees the resource afterwards.
 */
package unnamed;

import java.io.IOException;

public interface ResourceLoader {

    Object load() throws IOException;

    void release();
}
