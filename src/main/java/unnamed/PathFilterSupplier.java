/*
 * Captures a filter, a path and its attributes so a static PathVisitorFileFilter call can run
 * later as an IOSupplier. Each get() repeats that call with the same three captured values, and
 * nothing is cached between calls.
 */
package unnamed;

import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

import org.apache.commons.io.filefilter.PathVisitorFileFilter;
import org.apache.commons.io.function.IOSupplier;

public final class PathFilterSupplier implements IOSupplier {
    public final PathVisitorFileFilter filter;
    public final Path path;
    public final BasicFileAttributes attributes;

    public PathFilterSupplier(PathVisitorFileFilter pathVisitorFileFilter, Path path, BasicFileAttributes basicFileAttributes) {
        this.filter = pathVisitorFileFilter;
        this.path = path;
        this.attributes = basicFileAttributes;
    }

    @Override
    public final Object get() {
        PathVisitorFileFilter pathVisitorFileFilter = this.filter;
        Path path = this.path;
        BasicFileAttributes basicFileAttributes = this.attributes;

        return PathVisitorFileFilter.a(pathVisitorFileFilter, path, basicFileAttributes);
    }
}
