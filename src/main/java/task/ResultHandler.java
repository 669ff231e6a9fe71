/*
 * Handles messages on a Looper; only instances with kind 0 do their own handling, reporting a
 * finished a_2 task to its b_2. For what 1, it takes the task and its first value from the g_2 in
 * message.obj and picks either a failure path or result delivery. Both paths count down task.s and
 * then set task.p to 3.
 */
package task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;

import androidx.loader.content.Loader;

public class ResultHandler extends Handler {
    /**
     * 0 from the no-argument constructor, 1 from the Callback constructor and chosen by the caller
     * otherwise; only 0 is handled here.
     */
    public final int kind;

    public ResultHandler() {
        super(Looper.getMainLooper());
        this.kind = 0;
    }

    @Override
    public void handleMessage(Message message) {
        switch(this.kind) {
            case 0:
                g_2 result = (g_2) message.obj;
                switch(message.what) {
                    case 1:
                        a_2 task = result.a;
                        Object obj = result.b[0];
                        // q is set by QueryTask kind 0 when the work throws; in that case the
                        // value is dropped, and only an i matching this task is cleared before b()
                        // runs.
                        if (task.q.get()) {
                            CountDownLatch countDownLatch = task.s;
                            try {
                                b_2 loader = task.t;
                                if (loader.i == task) {
                                    SystemClock.uptimeMillis();
                                    loader.i = null;
                                    loader.b();
                                }
                            } finally {
                                // In finally, so anything waiting on s is released even when b()
                                // throws.
                                countDownLatch.countDown();
                            }
                        } else {
                            try {
                                b_2 loader = task.t;
                                if (loader.h == task) {
                                    if (!loader.d) {
                                        SystemClock.uptimeMillis();
                                        loader.h = null;
                                        Loader.OnLoadCompleteListener listener = loader.b;
                                        if (listener != null) {
                                            a1.a_2 loaderInfo = (a1.a_2) listener;
                                            // The no-argument constructor binds to the main
                                            // looper, so that handler always takes the k branch;
                                            // other loopers take i.
                                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                                loaderInfo.k(obj);
                                            } else {
                                                loaderInfo.i(obj);
                                            }
                                        }
                                    }
                                } else if (loader.i == task) {
                                    SystemClock.uptimeMillis();
                                    loader.i = null;
                                    loader.b();
                                }
                            } finally {
                                task.s.countDown();
                            }
                        }
                        task.p = 3;
                        return;
                    case 2:
                        result.a.getClass();
                        return;
                    default:
                        return;
                }
            // Non-zero kinds fall back to Handler's own handleMessage; with the Callback
            // constructor, dispatchMessage() asks the Callback first.
            default:
                super.handleMessage(message);
        }
    }

    public ResultHandler(Looper looper, int i2) {
        super(looper);
        this.kind = i2;
    }

    public ResultHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        this.kind = 1;
    }
}
