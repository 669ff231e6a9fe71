package app.backup;

import androidx.room.RoomDatabase;
import sql.SharedStatement;

/**
 * The per-card delete statements of the card-detail DAO: kind 0 points, 1 useHistory, any other
 * value the card itself.
 */
public final class CardDeleteStatement extends SharedStatement {
    public final int kind;

    public CardDeleteStatement(RoomDatabase database, int kind) {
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
