package app.backup;

import q1.b0_2;
import sql.SharedStatement;

/**
 * The per-card delete statements of the card-detail DAO: kind 0 points, 1 useHistory, any other
 * value the card itself.
 */
public final class Database extends SharedStatement {
    public final int kind;

    public Database(b0_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "delete from points where cardId = ?";
            case 1:
                return "delete from useHistory where cardId = ?";
            default:
                return "delete from cards where id = ?";
        }
    }
}
