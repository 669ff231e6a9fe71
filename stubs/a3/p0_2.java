// Stands for the ads library's ping utility (R8 names; k: a helper, i: ping a URL); no job reaches it.
package a3;

import android.content.Context;

public class p0_2 {
    public static k0_2 k;

    public static void i(Context context, String userAgent, String url) {
        throw new UnsupportedOperationException();
    }
}
