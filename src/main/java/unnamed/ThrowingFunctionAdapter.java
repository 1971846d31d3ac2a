/*
 * Stateless adapter implementing three unrelated interfaces, each of which passes its argument to
 * one static method and returns that result. It also offers a static helper that always throws.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.work.ListenableWorker;

import org.apache.commons.lang3.function.FailableToIntFunction;

public final class ThrowingFunctionAdapter implements FailableToIntFunction, CallbackToFutureAdapter.Resolver, Interpolator {
    /**
     * Always throws IllegalArgumentException with the argument's string form as message, which is
     * "null" for a null argument.
     */
    public static void throwInvalid(Object arg) {
        String invalidStr = String.valueOf(arg);
        throw new IllegalArgumentException(invalidStr);
    }

    @Override
    public int applyAsInt(Object value) {
        return FailableToIntFunction.a(value);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ListenableWorker.a(completer);
    }

    @Override
    public float getInterpolation(float input) {
        return Transition.g(input);
    }
}
