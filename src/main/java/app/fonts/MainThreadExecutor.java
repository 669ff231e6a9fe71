/*
 * Process-wide singleton, created on first getInstance, that owns a HandlerExecutorHolder and uses
 * its lazily built main-looper Handler to post work to the main thread.
 */
package app.fonts;

import android.os.Looper;

public final class MainThreadExecutor extends TaskExecutorBase {

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile MainThreadExecutor instance;

    public final HandlerExecutorHolder handlerHolder;

    public static final DefaultCallbacks defaultCallbacks = new DefaultCallbacks(1);

    public MainThreadExecutor() {
        super(0);
        this.handlerHolder = new HandlerExecutorHolder();
    }

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MainThreadExecutor.class) {
                if (instance == null) {
                    instance = new MainThreadExecutor();
                }
            }
        }
        return instance;
    }

    public final boolean isMainThread() {
        handlerHolder.getClass();

        // True only when the calling thread is the main looper's thread.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return false;
        }

        return true;
    }

    public final void postToMainThread(Runnable runnable) {
        HandlerExecutorHolder holder = this.handlerHolder;

        // The Handler is made once, on the first post, under the holder's lock; later posts reuse
        // it without locking.
        if (holder.mainHandler == null) {
            synchronized (holder.handlerLock) {
                if (holder.mainHandler == null) {
                    holder.mainHandler = HandlerExecutorHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        holder.mainHandler.post(runnable);
    }
}
