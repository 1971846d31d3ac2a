/*
 * Routes an uncaught coroutine exception to the handler in the coroutine context if there is one,
 * or else to ZipUtils.handleCoroutineException. A DispatchException is first replaced by its field
 * a.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.DispatchException;

public abstract class CoroutineExceptionUtils {
    public static final void handleCoroutineException(Throwable e, CoroutineContext context) {
        if(e instanceof DispatchException) {
            e = ((DispatchException) e).a;
        }

        Throwable throwable = e;
        try {
            ExceptionHandlerElement coroutineExceptionHandler = (ExceptionHandlerElement) context.get(ExceptionHandlerKey.INSTANCE);
            if(coroutineExceptionHandler != null) {
                // The element found under ExceptionHandlerKey is cast to
                // PreHandlerUncaughtDispatcher, and a failing cast lands in the catch.
                PreHandlerUncaughtDispatcher dispatcher = (PreHandlerUncaughtDispatcher) coroutineExceptionHandler;
                dispatcher.dispatchToPreHandler(throwable);
                return;
            }
        } catch (Throwable th) {
            throwable = th;
            // If the handler threw a different exception, the new one is wrapped and the original
            // attached as suppressed, so both reach the fallback.
            if(throwable != e) {
                throwable = new RuntimeException("Exception while trying to handle coroutine exception", throwable);
                ExceptionsKt.addSuppressed(throwable, e);
            }
            ZipUtils.handleCoroutineException(throwable, context);
            return;
        }
        // Reached only when the context has no handler element.
        ZipUtils.handleCoroutineException(throwable, context);
    }
}
