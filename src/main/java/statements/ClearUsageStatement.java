package statements;

import androidx.room.RoomDatabase;
import sql.SharedStatement;

/**
 * The per-card delete statement of the usage-history DAO; kind 1 clears the card's points.
 */
public final class ClearUsageStatement extends SharedStatement {
    public final int kind;
    public final Object owner;

    public ClearUsageStatement(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return "delete from points where cardId = ?";
    }
}
