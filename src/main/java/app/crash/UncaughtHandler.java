/*
 * Coroutine exception handler that, only on API levels 26 and 27, passes an uncaught exception to
 * the thread pre-handler, found by reflection on Thread; on other levels it does nothing. The
 * reflective lookup runs once, and its result, a Method or null, is cached in preHandler for later
 * calls.
 */
package app.crash;

import android.os.Build;

import app.coroutines.ExceptionHandler;
import app.coroutines.ExceptionHandlerKey;

import coroutinecontext.ContextElementBase;
import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtHandler extends ContextElementBase implements ExceptionHandler {

    // Holds this until the lookup has run, then the found method or null
    private volatile Object preHandler = this;

    public UncaughtHandler() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    @Override
    public void handleUncaught(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Object object = preHandler;

            Method method;
            if (object != this) {
                method = (Method) object;
            } else {
                // The method is kept only if it is public and static, since it is invoked with no
                // receiver. Any lookup failure stores null, so the lookup is not tried again.
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }

                preHandler = method;
            }

            Object handler = null;
            if (method != null) {
                // Calls the static method to get the current pre-handler. If the result is null or
                // of another type, nothing is reported.
                handler = method.invoke(null);
            }

            Thread.UncaughtExceptionHandler ueh = handler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) handler : null;
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), exception);
            }

        }
    }
}
