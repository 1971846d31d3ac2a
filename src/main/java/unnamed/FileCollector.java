/*
 * A Consumer that, for each File it receives, calls FileUtils.n with the shared list, the filename
 * filter and that file. The same list and filter are reused for every file passed in.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.io.FileUtils;

public final class FileCollector implements Consumer {
    public final List files;
    public final FilenameFilter filter;

    public FileCollector(List list, FilenameFilter filenameFilter) {
        this.files = list;
        this.filter = filenameFilter;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        FilenameFilter filenameFilter = this.filter;
        File file = (File) obj;
        FileUtils.n(this.files, filenameFilter, file);
    }
}
