// Stands for the main-thread Executor of androidx.arch.core.executor.ArchTaskExecutor (kind 1; an R8 lambda group).
package app.fonts;

import java.util.concurrent.Executor;

public final class DefaultCallbacks implements Executor {
    public final int kind;

    public DefaultCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        MainThreadExecutor.getInstance().postToMainThread(command);
    }
}
