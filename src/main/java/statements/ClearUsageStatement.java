package statements;

import q1.b0_2;
import sql.SharedStatement;

/**
 * The per-card delete statement of the usage-history DAO; kind 1 clears the card's points.
 */
public final class ClearUsageStatement extends SharedStatement {
    public final int kind;
    public final Object owner;

    public ClearUsageStatement(Object owner, b0_2 database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return "delete from points where cardId = ?";
    }
}
