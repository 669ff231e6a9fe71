/*
 * Cancels a task posted to the owner's handler: dispose removes any pending run of that task.
 */
package app.crash;

import app.coroutines.Disposable;

public final class RemoveCallbackDisposable implements Disposable {
    public final HandlerHost owner;
    public final Runnable task;

    public RemoveCallbackDisposable(HandlerHost owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void dispose() {
        this.owner.handler.removeCallbacks(this.task);
    }
}
