// Stands for androidx.room.util.TableInfo.Index; the two-argument form is a non-unique index.
package u1;

import java.util.List;

public final class Index {
    public final androidx.room.util.TableInfo.Index index;

    public Index(String name, List<String> columns) {
        this.index = new androidx.room.util.TableInfo.Index(name, false, columns);
    }

    public Index(String name, boolean unique, List<String> columns, List<String> orders) {
        this.index = new androidx.room.util.TableInfo.Index(name, unique, columns, orders);
    }
}
