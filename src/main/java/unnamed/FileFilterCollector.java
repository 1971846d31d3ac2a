/*
 * Consumer that adds each accepted IOFileFilter to one AndFileFilter, so a stream of filters
 * builds a filter that accepts a file only when every added filter does.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;

public final class FileFilterCollector implements Consumer {
    public final AndFileFilter filters;

    public FileFilterCollector(AndFileFilter filters) {
        this.filters = filters;
    }

    @Override
    public final void accept(Object t) {
        filters.addFileFilter((IOFileFilter) t);
    }
}
