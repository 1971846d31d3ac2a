/*
 * Static helpers that always throw, so a call site can raise an EOF, IllegalArgument, IllegalState
 * or Runtime exception in one call; each message concatenates the action string first, then the
 * other parts in parameter order. The class also implements FailableIntToFloatFunction by
 * forwarding to its static a.
 */
package unnamed;

import java.io.EOFException;

import org.apache.commons.lang3.function.FailableIntToFloatFunction;

public final class ThrowHelper implements FailableIntToFloatFunction {
    public static void throwEof() throws EOFException  {
        throw new EOFException();
    }
    /**
     * Declared void, so a method that returns a value still needs its own return or throw after
     * this call.
     */
    public static void throwIllegalArgument(Object message, String action) {
        throw new IllegalArgumentException(action + message);
    }
    public static void throwIllegalState(String action, Object quoted, Object barcodeFormat, Object quoted2) {
        throw new IllegalStateException(action + quoted + barcodeFormat+ quoted2);
    }
    public static void throwRuntime(Object message, String action)  {
        throw new RuntimeException(action + message);
    }

    @Override
    public float applyAsFloat(int i) {
        return FailableIntToFloatFunction.a(i);
    }
}
