// Stands for the Runnable that ResourcesCompat.FontCallback.callbackSuccessAsync posts (an R8 lambda group).
package e;

import android.graphics.Typeface;

import app.fonts.FontCallbackBase;

public final class u0_2 implements Runnable {
    public final int kind;
    public final FontCallbackBase callback;
    public final Typeface typeface;

    public u0_2(int kind, FontCallbackBase callback, Typeface typeface) {
        this.kind = kind;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.applyTypeface(typeface);
    }
}
