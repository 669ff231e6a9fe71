// Stands for androidx.work's SettableFuture as bundled (R8 names; i: set, j: setException); it hands on to
// androidx.concurrent's ResolvableFuture.
package p2;

import androidx.concurrent.futures.ResolvableFuture;

public final class j_2 {
    public final ResolvableFuture<Object> future = ResolvableFuture.create();

    public boolean i(Object value) {
        return future.set(value);
    }

    public boolean j(Throwable throwable) {
        return future.setException(throwable);
    }
}
