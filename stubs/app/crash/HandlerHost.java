// Stands for kotlinx.coroutines.android.HandlerContext (internal): the dispatcher that owns a Handler.
package app.crash;

import android.os.Handler;

public class HandlerHost {
    public final Handler handler;

    public HandlerHost(Handler handler) {
        this.handler = handler;
    }
}
