package app.cards;

import androidx.fragment.app.Fragment;

import app.backup.RecordCursorMapper;
import app.cardadmin.station.UseHistoryRepository;

import kotlin.jvm.functions.Function0;

import database.ReadSession;
import query.RoomSqlQueryFactory;

/**
 * The cards screen's producers: kind 13 makes the paging source of the cards (with their points) in display order
 * from the repository in target; kind 14 makes the view model factory of the cards fragment in target.
 */
public final class CardsProducer implements Function0 {
    public final int kind;
    public final Object target;

    public CardsProducer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 13: {
                UseHistoryRepository repo = (UseHistoryRepository) this.target;
                ReadSession query = RoomSqlQueryFactory.acquire("SELECT * FROM cards ORDER BY displayOrder", 0);
                return new RecordCursorMapper(repo.statsDao, query, repo.database, new String[]{"points", "cards"}, 0);
            }
            default:
                return new CardsViewModelFactory(new UseHistoryRepository(((Fragment) this.target).requireContext()));
        }
    }
}
