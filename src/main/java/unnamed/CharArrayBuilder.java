/*
 * Growable char array whose first position entries are the content; toArray copies exactly those
 * and size reports position.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

public final class CharArrayBuilder extends LongBuffer {
   public char[] buffer;
   public int position;

   @Override
   public final Object toArray() {
      return Arrays.copyOf(this.buffer, this.position);
   }

   @Override
   public final void ensureCapacity(int requiredCapacity) {
      char[] current = this.buffer;
      if (current.length < requiredCapacity) {
         // Grows to at least double: a length-10 array needing 15 becomes 20, and one needing 25
         // becomes 25.
         this.buffer = Arrays.copyOf(current, RangesKt.coerceAtLeast(requiredCapacity, current.length * 2));
      }

   }

   @Override
   public final int size() {
      return this.position;
   }
}
