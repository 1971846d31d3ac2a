/*
 * Predicate over file filters that binds one path and its basic attributes. test casts each
 * candidate to IOFileFilter, passes it with the bound path and attributes to OrFileFilter.a and
 * returns that result. A candidate that is not an IOFileFilter throws ClassCastException.
 */
package unnamed;

import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public final class PathAttributesPredicate implements Predicate {
    public final BasicFileAttributes attributes;
    public final Path path;

    public PathAttributesPredicate(Path path2, BasicFileAttributes basicFileAttributes) {
        this.path = path2;
        this.attributes = basicFileAttributes;
    }

    @Override
    public final boolean test(Object obj) {
        BasicFileAttributes basicFileAttributes = this.attributes;
        return OrFileFilter.a(this.path, basicFileAttributes, (IOFileFilter) obj);
    }
}
