// Stands for androidx.room.util.CursorUtil (R8 name; M: getColumnIndex, N: getColumnIndexOrThrow), R8-merged with
// gms InstantApps (k0: isInstantApp) and Tasks (H: forException), and androidx.core HtmlCompat (I: fromHtml, legacy mode).
package w3;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class b_2 {
    private b_2() {}

    public static int M(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    public static int N(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static boolean k0(android.content.Context context) {
        return context.getPackageManager().isInstantApp();
    }

    public static com.google.android.gms.tasks.Task<Object> H(Exception exception) {
        return com.google.android.gms.tasks.Tasks.forException(exception);
    }

    public static android.text.Spanned I(String source) {
        return androidx.core.text.HtmlCompat.fromHtml(source, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
