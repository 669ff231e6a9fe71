// Stands for androidx.loader.content.ModernAsyncTask with AsyncTaskLoader.LoadTask merged in (status p, cancelled q, invoked r, latch s, loader t).
package task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    private static ResultHandler handler;

    // 1 pending, 2 running, 3 finished
    public volatile int p = 1;
    public final AtomicBoolean q = new AtomicBoolean();
    public final AtomicBoolean r = new AtomicBoolean();
    public final CountDownLatch s = new CountDownLatch(1);
    public final b_2 t;

    public a_2(b_2 t) {
        this.t = t;
    }

    // postResult: the result goes to the main thread, where ResultHandler delivers it.
    public final Object a(Object result) {
        ResultHandler resultHandler;
        synchronized (a_2.class) {
            if (handler == null) {
                handler = new ResultHandler();
            }
            resultHandler = handler;
        }
        resultHandler.obtainMessage(1, new g_2(this, result)).sendToTarget();
        return result;
    }
}
