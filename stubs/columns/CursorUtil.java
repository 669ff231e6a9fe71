// Stands for androidx.room.util.CursorUtil (columnIndex: getColumnIndexOrThrow).
package columns;

import android.database.Cursor;

public final class CursorUtil {
    private CursorUtil() {}

    public static int columnIndex(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
