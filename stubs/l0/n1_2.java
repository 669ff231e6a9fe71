// Stands for the ads library's query-info task run on its background executor (R8 name); no job reaches it.
package l0;

import android.content.Context;

public final class n1_2 implements Runnable {
    public n1_2(Context context, r2.f_2 request, com.google.android.gms.internal.auth.l_2 callback) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
