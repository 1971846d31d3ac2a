/*
 * Predicate over IOFileFilter objects that holds one path and its basic attributes. It tests each
 * given filter by passing the path, the attributes and the filter to AndFileFilter.b.
 */
package unnamed;

import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;

public final class PathAttributesPredicate2 implements Predicate {
    public final BasicFileAttributes attributes;
    public final Path file;

    public PathAttributesPredicate2(Path path, BasicFileAttributes basicFileAttributes) {
        this.file = path;
        this.attributes = basicFileAttributes;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // An argument that is not an IOFileFilter fails with ClassCastException.
        return AndFileFilter.b(this.file, this.attributes, (IOFileFilter) obj);
    }
}
