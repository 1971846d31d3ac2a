/*
 * Resumes a coroutine with the outcome held by a ResultProducer, wrapped in a Kotlin Result as
 * either a failure or the extracted value. When z is false the continuation is resumed directly.
 * When z is true it must be a ContinuationImpl: its delegate is resumed with the thread context
 * installed from countOrElement, and that context is restored afterwards.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineResumer {
    public static final void resumeWithResult(ResultProducer resultProducer, Continuation continuation, boolean z) {
        Object objTakeResult = resultProducer.takeResult();
        Throwable thExceptionOf = resultProducer.exceptionOf(objTakeResult);
        // A non-null exception from exceptionOf takes precedence; only when there is none does
        // extractValue turn the taken result into the success value.
        Object result = Result.constructor_impl(thExceptionOf != null ? ResultKt.createFailure(thExceptionOf) : resultProducer.extractValue(objTakeResult));
        if (!z) {
            continuation.resumeWith(result);
            return;
        }
        // Throws NullPointerException for a null continuation before the cast is attempted.
        continuation.getClass();
        ContinuationImpl continuationImpl = (ContinuationImpl) continuation;
        Continuation<Object> continuation2 = continuationImpl.delegate;
        Object obj = continuationImpl.countOrElement;
        CoroutineContext context = continuation2.getContext();
        Object objUpdateThreadContext = ThreadContextUtils.updateThreadContext(context, obj);
        // When updateThreadContext returns NO_THREAD_STATE no undispatched context is made, and
        // the null then forces the restore calls below to run.
        UndispatchedContext undispatchedContextCreateUndispatchedContext = objUpdateThreadContext != ThreadContextUtils.NO_THREAD_STATE ? UndispatchedContextFactory.createUndispatchedContext(continuation2, context, objUpdateThreadContext) : null;
        try {
            continuation2.resumeWith(result);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            // Restoring on the throwing path too keeps the installed context from staying on the
            // thread. The restore is skipped only when an undispatched context exists and reports
            // that no dispatch is needed.
            if (undispatchedContextCreateUndispatchedContext == null || undispatchedContextCreateUndispatchedContext.isDispatchNeeded()) {
                ThreadContextUtils.restoreThreadContext(context, objUpdateThreadContext);
            }
            throw th;
        }
        if (undispatchedContextCreateUndispatchedContext == null || undispatchedContextCreateUndispatchedContext.isDispatchNeeded()) {
            ThreadContextUtils.restoreThreadContext(context, objUpdateThreadContext);
        }
    }
}
