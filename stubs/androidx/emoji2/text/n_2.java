// Stands for emoji2's background metadata-loading Runnable as bundled (R8 lambda group); no job reaches it.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public final class n_2 implements Runnable {
    public n_2(int kind, Object loader, r6.x_2 loaderCallback, ThreadPoolExecutor executor) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
