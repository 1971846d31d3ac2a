/*
 * Coroutine context element that passes an uncaught exception to the platform's uncaught-exception
 * pre-handler on Android versions below API 28. The pre-handler is found once by reflection and
 * cached. From API 28 on, dispatchToPreHandler does nothing.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class PreHandlerUncaughtDispatcher extends AbstractCoroutineContextElement implements ExceptionHandlerElement {
    /**
     * Holding this object itself means the lookup has not run yet; afterwards the field holds the
     * found Method or null, so a failed lookup is not retried.
     */
    private volatile Object _preHandler = this;

    public PreHandlerUncaughtDispatcher() {
        super(CoroutineKey.instance);
    }

    public final void dispatchToPreHandler(Throwable th) throws IllegalAccessException, InvocationTargetException {
        Object obj;
        Method method;
        if (Build.VERSION.SDK_INT < 28) {
            Object obj2 = this._preHandler;
            if (obj2 != this) {
                method = (Method) obj2;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static method can be invoked with a null receiver below, so
                    // any other shape counts as not found.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                this._preHandler = method;
            }
            if (method != null) {
                obj = method.invoke((Object) null, new Object[0]);
            } else {
                obj = null;
            }
            // Anything returned that is not an UncaughtExceptionHandler, including null, means the
            // exception is not passed on.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = obj instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) obj : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
