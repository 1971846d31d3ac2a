/*
 * Tests one file filter at a time against a fixed file and relative path by passing all three to
 * OrFileFilter.c. This suits matching a stream of filters.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public final class OrFileFilterPredicate2 implements Predicate<IOFileFilter> {

    public final File file;
    public final String relativePath;

    public OrFileFilterPredicate2(File file, String relativePath) {
        this.file = file;
        this.relativePath = relativePath;
    }

    @Override
    public final boolean test(final IOFileFilter fileFilter) {
        return OrFileFilter.c(file, relativePath, fileFilter);
    }
}
