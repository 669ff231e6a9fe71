// Stands for the null-safe close the compiler inlines for cursor?.close().
package util;

import android.database.Cursor;

public final class CursorUtil {
    private CursorUtil() {}

    public static void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
