/*
 * Copies an input stream into a file using a 64 KiB buffer borrowed from a shared array pool.
 * Returns true only when the whole stream was written and the file closed without an IOException.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class InputStreamFileEncoder implements FileHandler {
    public final ArrayPool arrayPool;

    public InputStreamFileEncoder(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean handle(Object data, File file, DecodeOptions options) {
        InputStream stream = (InputStream) data;
        ArrayPool pool = this.arrayPool;
        // The borrowed buffer has to go back to the pool, so the finally block returns it on both
        // the success and the failure path.
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            int bytesRead;
            // read returns -1 at end of stream; only the bytesRead bytes actually filled are
            // written, so a short final read of 100 bytes writes just those 100.
            while ((bytesRead = stream.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }
            // Closing inside the try lets a close failure count as a failed copy; the second close
            // in finally then has no further effect on FileOutputStream.
            fos.close();
            success = true;
        } catch (IOException e) {
            // Logs only when DEBUG (level 3) is enabled for the tag; the method still reports the
            // failure by returning false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            pool.put(buffer);
        }
        return success;
    }
}
