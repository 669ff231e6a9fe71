// Stands for the Runnable that ResourcesCompat.FontCallback.callbackFailAsync posts (an R8 lambda group).
package c0;

import app.fonts.FontCallbackBase;

public final class m_2 implements Runnable {
    public final FontCallbackBase callback;
    public final int reason;
    public final int kind;

    public m_2(FontCallbackBase callback, int reason, int kind) {
        this.callback = callback;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.setStatus(reason);
    }
}
