/*
 * Gathers small static helpers that always throw, plus an IOTriFunction that writes text lines to
 * a path with Files.write and returns that path.
 */
package unnamed;

import android.os.RemoteException;

import com.google.common.base.VerifyException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;

import org.apache.commons.io.function.IOTriFunction;

public final class ExceptionThrower implements IOTriFunction<Path, Iterable<? extends CharSequence>, OpenOption[], Path> {
    public static void throwRemote() throws RemoteException {
        throw new RemoteException();
    }

    /**
     * The first argument is the maximum and the second the minimum: throwEmptyRange(3, 5) reports
     * "maximum 3 is less than minimum 5".
     */
    public static void throwEmptyRange(int additionalProperties, int builder) {
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + additionalProperties + " is less than minimum " + builder + ".");
    }

    public static void throwIllegalState(Object additionalProperties, String builder) {
        // The message is the prefix string followed by the object's string form.
        throw new IllegalStateException(new StringBuilder(builder).append(additionalProperties).toString().toString());
    }

    public static void throwVerifyFailure(String message) {
        throw new VerifyException(message);
    }

    @Override
    public Path apply(Path value, Iterable<? extends CharSequence> t2, OpenOption[] t3) throws IOException {
        return Files.write(value, t2, t3);
    }
}
