package app.cards;

import android.content.Context;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.ViewModel;

import app.backup.DeletedCard;
import app.backup.CoroutineUtils;

import app.cardadmin.station.UseHistoryRepository;

import app.coroutines.DispatcherHolder;

import card.reader.CardDataSource;

import util.Logger2;

import card.reader.EdyCardReader;
import card.reader.WaonCardReader;
import card.reader.TransitCardReader;

import felica.FelicaCardReader;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;

import androidx.paging.PagingConfig;
import androidx.paging.Pager;

import support.CallbackBase;

import util.CursorFactory;

/**
 * Holds the paged card list and the observable state for the cards screen.
 */
public final class CardsViewModel extends ViewModel {
    public static final CardsViewModelCompanion Companion = new CardsViewModelCompanion();
    public DeletedCard pendingDeleted;
    public final Flow cardsFlow;
    public final p0_2 cardsMutable;
    public final p0_2 cards;
    public final p0_2 statusMutable;
    public final p0_2 status;
    public final p0_2 loadingMutable;
    public final p0_2 loading;
    public boolean reading;
    public final p0_2 pointsMutable;
    public final p0_2 points;
    public final p0_2 datesMutable;
    public final p0_2 dates;
    public final p0_2 errorsMutable;
    public final p0_2 errors;
    public final p0_2 scanMutable;
    public final p0_2 scan;
    public final p0_2 balancesMutable;
    public final p0_2 balances;
    public final ArrayList cardList;
    public final UseHistoryRepository repository;

    public CardsViewModel(UseHistoryRepository repo) {
        super();
        Logger2.checkParameter(repo, "repo");
        this.repository = repo;
        PagingConfig config = new PagingConfig(20);
        CardsProducer sourceLambda = new CardsProducer(13, repo);
        Pager stream = new Pager(config, null, sourceLambda);
        // The paged stream is cached in viewModelScope, so it is tied to this view model's
        // lifetime.
        this.cardsFlow = CallbackBase.cacheIn(stream.getFlow(), CursorFactory.viewModelScope(this));
        // Each mutable holder is also exposed through a second field that refers to the same
        // object.
        this.cardsMutable = new p0_2();
        this.cards = this.cardsMutable;
        this.balancesMutable = new p0_2();
        this.balances = this.balancesMutable;
        this.datesMutable = new p0_2();
        this.dates = this.datesMutable;
        this.pointsMutable = new p0_2();
        this.points = this.pointsMutable;
        this.errorsMutable = new p0_2();
        this.errors = this.errorsMutable;
        this.loadingMutable = new p0_2();
        this.loading = this.loadingMutable;
        this.scanMutable = new p0_2();
        this.scan = this.scanMutable;
        this.statusMutable = new p0_2();
        this.status = this.statusMutable;
        // Starts empty and is filled only by code outside the constructor.
        this.cardList = new ArrayList<>();
    }

    /**
     * The type picks the reader. The known types are 0, 65536, 131072 and 196608, all multiples of
     * 65536. Any other type returns without launching anything.
     */
    public final void readCard(Context context, int type, byte[] data) {
        CardDataSource reader;
        switch (type) {
            case 0:
                reader = new TransitCardReader();
                break;
            case 65536:
                reader = new FelicaCardReader();
                break;
            case 131072:
                reader = new WaonCardReader();
                break;
            case 196608:
                reader = new EdyCardReader();
                break;
            default:
                return;
        }

        // The read runs in viewModelScope on DispatcherHolder.background, and receives the
        // context, this view model and the raw data.
        CoroutineUtils.launch(CursorFactory.viewModelScope(this), DispatcherHolder.background, 0, (s, c) -> InsertTestCardSuspendKt.insertTestCardSuspend(this, reader, data, type, context, (kotlin.coroutines.Continuation) c), 2);
    }
}
