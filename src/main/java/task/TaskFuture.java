/*
 * Wraps a QueryTask in a FutureTask and, once it ends, passes the outcome to its a_2 owner.
 */
package task;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class TaskFuture extends FutureTask {
    public final a_2 owner;

    public TaskFuture(a_2 owner, QueryTask task) {
        super(task);
        this.owner = owner;
    }

    @Override
    public final void done() {
        a_2 task = this.owner;
        try {
            Object obj = get();
            // r set means QueryTask kind 0 started and already called a(null), so the result is
            // not handed over a second time.
            if (!task.r.get()) {
                task.a(obj);
            }
        } catch (InterruptedException e) {
            Log.w("AsyncTask", e);
        } catch (ExecutionException e2) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e2.getCause());
        } catch (CancellationException e) {
            // Cancelled before call() began, so a(null) is issued here instead.
            if (task.r.get()) {
                return;
            }
            task.a(null);
            return;
        } catch (Throwable th) {
            throw new RuntimeException("An error occurred while executing doInBackground()", th);
        }
    }
}
