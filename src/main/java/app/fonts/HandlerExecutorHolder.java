/*
 * Holds a fixed pool of four threads made by PoolThreadFactory and a main-thread Handler that
 * MainThreadExecutor creates lazily under handlerLock.
 */
package app.fonts;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HandlerExecutorHolder extends TaskExecutorBase {

    /**
     * volatile so a thread that skips the lock in the double-checked creation still sees a fully
     * built Handler.
     */
    public volatile Handler mainHandler;

    public final Object handlerLock;

    public final ExecutorService executor;

    public HandlerExecutorHolder() {
        super(0);
        this.handlerLock = new Object();
        this.executor = Executors.newFixedThreadPool(4, new PoolThreadFactory());
    }

    public static Handler createHandler(Looper looper) {
        // From API 28 AsyncHandlerFactory is used; older releases reach the non-public (Looper,
        // Callback, boolean) constructor by reflection with true as the flag, and any reflection
        // failure falls back to a plain Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            return AsyncHandlerFactory.create(looper);
        }

        try {
            return (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{looper, null, true});
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
            return new Handler(looper);
        } catch (InvocationTargetException ignored) {
            return new Handler(looper);
        }
    }
}
