/*
 * Static helpers that each build and throw one exception type, with the message assembled from
 * their arguments. The class also implements FailableLongToDoubleFunction by delegating to that
 * interface's static a.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.dropbox.core.json.JsonReadException;
import com.fasterxml.jackson.core.JsonLocation;
import com.google.android.gms.internal.play_billing.zzhb;

import java.io.FileNotFoundException;

import org.apache.commons.lang3.function.FailableLongToDoubleFunction;

public final class ExceptionThrower2 implements FailableLongToDoubleFunction {
    /**
     * The message is the prefix, then the fragment's toString, then a fixed suffix; the method
     * never returns normally.
     */
    public static void throwAlreadyAttached(Fragment fragment, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(fragment.toString())
                .append(" is already attached to a FragmentManager.").toString());
    }

    public static void throwServiceError(String message) throws zzhb {
        throw new zzhb(message);
    }

    public static void throwJsonError(String message, JsonLocation location) throws JsonReadException {
        throw new JsonReadException(message, location);
    }

    /**
     * first and second are appended right after message with no separator, so ("Missing ", "a",
     * "b") gives "Missing ab".
     */
    public static void throwFileNotFound(String message, Object first, Object second) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(message).append(first).append(second).toString());
    }

    @Override
    public double applyAsDouble(long value) {
        return FailableLongToDoubleFunction.a(value);
    }
}
