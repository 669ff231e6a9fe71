// Stands for androidx.arch.core.executor.DefaultTaskExecutor.Api28Impl (Handler.createAsync).
package app.fonts;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlerFactory {
    private AsyncHandlerFactory() {}

    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
