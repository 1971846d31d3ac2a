/*
 * Abstract JSON writer. Subclasses supply the primitive writes for arrays, objects, field names
 * and scalar values, and writeStringField combines a name and a string value. The static block
 * runs once when the class loads. It passes every stream-write capability to
 * DataUrlDecoder.fromFeatures and reads two capability masks. Generation errors are raised as
 * JsonGenerationException, rethrown without being declared.
 */
package unnamed;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.StreamWriteCapability;
import com.fasterxml.jackson.core.io.SerializedString;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;

import java.io.Closeable;
import java.io.Flushable;

public abstract class JsonGeneratorBase implements Closeable, Flushable {

   static {
      DataUrlDecoder.fromFeatures(StreamWriteCapability.values());
      StreamWriteCapability.CAN_WRITE_FORMATTED_NUMBERS.getMask();
      StreamWriteCapability.CAN_WRITE_BINARY_NATIVELY.getMask();
   }

   public DefaultPrettyPrinter _cfgPrettyPrinter;

   public static void throwGenerationException(final String message) {
      // JsonGenerationException is a checked exception. sneakyThrow always throws, so the outer
      // throw is never reached and only lets this method end without a return.
      throw sneakyThrow(new JsonGenerationException(message, null, null));
   }

   public abstract void writeStartArray();

   public abstract void writeStartObject();

   public abstract void writeEndArray();

   public abstract void writeRawValue(final String p0);

   public abstract void writeString(final String p0);

   public abstract void writeRawChars(final char[] p0, final int p1);

   public abstract void writeIntValue(final int p0);

   public abstract void writeLongValue(final long p0);

   public abstract void writeDoubleValue(final double p0);

   public abstract void writeFloatValue(final float p0);

   public abstract void writeNull();

   public abstract void writeFieldName(final String p0);

   public abstract void writeBinary(final Base64Variant p0, final byte[] p1, final int p2);

   public abstract void writeFieldNameSerialized(final SerializedString p0);

   public abstract void flushBuffer();

   public abstract void writeBooleanValue(final boolean p0);

   public abstract void writeCharValue(final char p0);

   public final void writeStringField(final String fieldName, final String value) {
      // The name is written first so the string value that follows belongs to it as a member of
      // the current object.
      this.writeFieldName(fieldName);
      this.writeString(value);
   }

   // Throws a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so at run time the original throwable is thrown unchanged.
      throw (T) thrown;
   }
}
