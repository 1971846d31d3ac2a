/*
 * Supplies the system temporary directory path from commons-io PathUtils on every get.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.io.file.PathUtils;

public final class TempDirectorySupplier implements Supplier {
    @Override
    public final Object get() {
        return PathUtils.getTempDirectory();
    }
}
