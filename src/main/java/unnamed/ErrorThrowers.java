/*
 * Throwing helpers: one raises the checked JsonParseException without a throws clause, and the
 * other builds an IllegalArgumentException message from parts. As a double function it returns
 * FailableDoubleFunction.a of its argument.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.core.JsonParseException;

import org.apache.commons.lang3.function.FailableDoubleFunction;

public final class ErrorThrowers implements FailableDoubleFunction {
    @NonNull
    @Override
    public Object apply(double value) {
        return FailableDoubleFunction.a(value);
    }
    
    public static void throwJsonParse(String msg, JsonLocation loc) {
        // JsonParseException is checked; rethrow it without declaring it
        try {
            throw new JsonParseException(msg, loc);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Appends the parts with no separators to the caller's buffer, which stays changed; e.g. empty
     * buf, 'bad ', 'width', 7 gives 'bad width7'.
     */
    public static void throwIllegalArgument(@NonNull StringBuilder buf, @NonNull Object txt, @NonNull Object field, @NonNull Object offset) {
        buf.append(txt);
        buf.append(field);
        buf.append(offset);

        String str = buf.toString();

        throw new IllegalArgumentException(str);
    }

    /**
     * Erasure makes the cast to T unchecked, so the Throwable escapes unchanged; the return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
