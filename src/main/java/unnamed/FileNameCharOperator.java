/*
 * Maps one character code at a time by passing it, together with the captured file system and
 * separator char, to FileSystem.a. This suits char streams such as String.chars().map.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

import org.apache.commons.io.FileSystem;

public final class FileNameCharOperator implements IntUnaryOperator {

    public final FileSystem fileSystem;
    public final char separator;

    public FileNameCharOperator(final FileSystem fileSystem, final char separator) {
        this.fileSystem = fileSystem;
        this.separator = separator;
    }

    @Override
    public final int applyAsInt(final int operand) {
        return FileSystem.a(fileSystem, separator, operand);
    }

}
