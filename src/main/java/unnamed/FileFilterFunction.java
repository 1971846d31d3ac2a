/*
 * Holds two objects that its two interfaces read in different ways. As an IOFunction, apply casts
 * both fields to file filters and passes them with the given File to FileUtils.u. As a boolean
 * supplier, getAsBoolean casts the first field to a Functions.FailablePredicate and passes it with
 * the second field to Functions.j. An instance built for one use throws ClassCastException if it
 * is used the other way.
 */
package unnamed;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.FailableBooleanSupplier;

public final class FileFilterFunction implements IOFunction, FailableBooleanSupplier {
    public final Object first;
    public final Object second;

    public FileFilterFunction(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Object apply(Object obj) {
        return FileUtils.u((IOFileFilter) this.first, (IOFileFilter) this.second, (File) obj);
    }

    @Override // org.apache.commons.lang3.function.FailableBooleanSupplier
    public boolean getAsBoolean() {
        return Functions.j((Functions.FailablePredicate) this.first, this.second);
    }
}
