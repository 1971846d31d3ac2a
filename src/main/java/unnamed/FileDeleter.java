/*
 * IO consumer that casts each accepted object to File and passes it to FileUtils.e.
 */
package unnamed;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOConsumer;

public final class FileDeleter implements IOConsumer {
    public final void accept(Object obj) {
        FileUtils.e((File) obj);
    }
}
