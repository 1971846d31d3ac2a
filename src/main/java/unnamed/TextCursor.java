/*
 * Collects characters taken from source. start and end mark a pending range, and builder is
 * created only when a taken character breaks that range. Callers move position, call advance to
 * take the character before it, and read the result with getText.
 */
package unnamed;

public final class TextCursor {
   public final String source;
   public StringBuilder builder;
   public int position = 0;
   public int start = 0;
   public int end = 0;

   public TextCursor(String source) {
      this.source = source;
   }

   // Takes the character before the current position, extending the pending range when it is contiguous.
   public final void advance() {
      int rangeEnd = this.end;
      int rangeStart = this.start;
      int current = this.position;
      if (rangeEnd == rangeStart) {
         this.start = current - 1;
         this.end = current;
      } else if (rangeEnd == current - 1) {
         this.end = rangeEnd + 1;
      } else {
         StringBuilder target = this.ensureBuilder();
         String text = this.source;
         target.append(text.charAt(this.position - 1));
      }
   }

   public final StringBuilder ensureBuilder() {
      StringBuilder existing = this.builder;
      StringBuilder target = existing;
      if (existing == null) {
         target = new StringBuilder(this.source.length() + 128);
         this.builder = target;
      }

      int rangeStart = this.start;
      if (rangeStart < this.end) {
         target.append(this.source, rangeStart, this.end);
         this.end = this.position;
         // Collapses the range to the current position, since start + (end - start) equals end.
         this.start = rangeStart + (this.end - rangeStart);
      }

      return this.builder;
   }

   public final String getText() {
      StringBuilder current = this.builder;
      // Example with source "abcde": advancing at positions 1 and 2 leaves range 0..2. Advancing
      // at 4 flushes "ab" and appends 'd', so getText gives "abd".
      return current != null && current.length() != 0 ? this.ensureBuilder().toString() : this.source.substring(this.start, this.end);
   }
}
