/*
 * Minimal byte-source contract: read bytes, unsigned values, or skip ahead, each possibly throwing
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface DataInput {
    int readBytes(byte[] bArr, int i) throws IOException;

    int readUnsignedByte() throws IOException;

    short readUnsignedShort() throws IOException;

    long skip(long j) throws IOException;
}
