/*
 * Buffers writes to a file stream in a 65536-byte array borrowed from a Glide ArrayPool, and sends
 * each full buffer to the stream at once. count tracks how many bytes at the start of buffer are
 * still pending. flush writes those bytes out. close flushes, closes the stream and returns the
 * array to the pool, so no write may follow close.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class BufferedPooledOutputStream extends OutputStream {
   public final FileOutputStream out;
   public final ArrayPool arrayPool;
   public byte[] buffer;
   /**
    * Stays below buffer.length between calls, because a buffer that becomes full is written out
    * and reset at once.
    */
   public int count;

   public BufferedPooledOutputStream(FileOutputStream out, ArrayPool arrayPool) {
      this.out = out;
      this.arrayPool = arrayPool;
      this.buffer = (byte[])arrayPool.get(65536, byte[].class);
   }

   @Override
   public final void close() throws IOException {
      FileOutputStream stream = this.out;

      try {
         this.flush();
      } finally {
         stream.close();
      }

      // The array goes back to the pool only after flushing, since flush still reads it; nulling
      // buffer stops a second close from returning it twice.
      byte[] pooled = this.buffer;
      if (pooled != null) {
         this.arrayPool.put(pooled);
         this.buffer = null;
      }

   }

   @Override
   public final void flush() throws IOException {
      int pending = this.count;
      FileOutputStream stream = this.out;
      if (pending > 0) {
         stream.write(this.buffer, 0, pending);
         this.count = 0;
      }

      stream.flush();
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) throws IOException {
      int written = 0;

      do {
         int remaining = length - written;
         int position = offset + written;
         int pending = this.count;
         FileOutputStream stream = this.out;
         // Large writes on an empty buffer go straight to the stream.
         if (pending == 0 && remaining >= this.buffer.length) {
            stream.write(bytes, position, remaining);
            return;
         }

         // Example with count 10 and a 70000-byte write: 65526 bytes fill the buffer, which is
         // written and emptied. The next pass has 4474 bytes left, fewer than 65536, so they are
         // only copied.
         int chunk = Math.min(remaining, this.buffer.length - pending);
         System.arraycopy(bytes, position, this.buffer, this.count, chunk);
         pending = this.count + chunk;
         this.count = pending;
         written += chunk;
         byte[] current = this.buffer;
         if (pending == current.length && pending > 0) {
            stream.write(current, 0, pending);
            this.count = 0;
         }
      } while(written < length);

   }

   @Override
   public final void write(byte[] bytes) throws IOException {
      this.write(bytes, 0, bytes.length);
   }

   @Override
   public final void write(int value) throws IOException {
      byte[] current = this.buffer;
      int pending = this.count;
      this.count = pending + 1;
      current[pending] = (byte)value;
      if (pending + 1 == current.length && pending + 1 > 0) {
         this.out.write(current, 0, pending + 1);
         this.count = 0;
      }

   }
}
