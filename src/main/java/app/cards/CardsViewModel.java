/*
 * Backs the card list screen with a paged stream of cards from the repository and a set of event
 * channels that the screen observes. The paged flow is built once in the constructor from a source
 * producer over the repository, and it is passed with the view model's scope to
 * CallbackBase.cacheIn. Each event has a mutable LiveData that this class writes, and a second
 * field holds the same object for observers. insertTestCard picks a reader by card type and runs
 * insertTestCardSuspend with it on the IO dispatcher.
 */
package app.cards;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.backup.DeletedCard;
import app.backup.CoroutineUtils;

import app.cardadmin.station.UseHistoryRepository;

import kotlinx.coroutines.Dispatchers;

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

import androidx.lifecycle.ViewModelKt;

public final class CardsViewModel extends ViewModel {
    public static final CardsViewModelCompanion Companion = new CardsViewModelCompanion();
    public DeletedCard pendingDeleted;
    public final Flow cardsFlow;
    public final MutableLiveData nfcDisabledEventMutable;
    /**
     * Same object as nfcDisabledEventMutable, under the name that observers use; each pair below
     * follows the same pattern.
     */
    public final MutableLiveData nfcDisabledEvent;
    public final MutableLiveData startDragRequestMutable;
    public final MutableLiveData startDragRequest;
    public final MutableLiveData deleteCardRequestMutable;
    public final MutableLiveData deleteCardRequest;
    public boolean exporting;
    public final MutableLiveData changeCardTypeRequestMutable;
    public final MutableLiveData changeCardTypeRequest;
    public final MutableLiveData openCardRequestMutable;
    public final MutableLiveData openCardRequest;
    public final MutableLiveData renameCardRequestMutable;
    public final MutableLiveData renameCardRequest;
    public final MutableLiveData shareCsvEventMutable;
    public final MutableLiveData shareCsvEvent;
    public final MutableLiveData noNfcEventMutable;
    public final MutableLiveData noNfcEvent;
    public final ArrayList cardMoves;
    public final UseHistoryRepository repository;

    public CardsViewModel(UseHistoryRepository repo) {
        super();
        Logger2.checkParameter(repo, "repo");
        this.repository = repo;
        // 20 is the page size.
        PagingConfig config = new PagingConfig(20);
        CardsProducer sourceLambda = new CardsProducer(13, repo);
        Pager stream = new Pager(config, null, sourceLambda);
        this.cardsFlow = CallbackBase.cacheIn(stream.getFlow(), ViewModelKt.getViewModelScope(this));
        this.nfcDisabledEventMutable = new MutableLiveData();
        this.nfcDisabledEvent = this.nfcDisabledEventMutable;
        this.noNfcEventMutable = new MutableLiveData();
        this.noNfcEvent = this.noNfcEventMutable;
        this.openCardRequestMutable = new MutableLiveData();
        this.openCardRequest = this.openCardRequestMutable;
        this.changeCardTypeRequestMutable = new MutableLiveData();
        this.changeCardTypeRequest = this.changeCardTypeRequestMutable;
        this.renameCardRequestMutable = new MutableLiveData();
        this.renameCardRequest = this.renameCardRequestMutable;
        this.deleteCardRequestMutable = new MutableLiveData();
        this.deleteCardRequest = this.deleteCardRequestMutable;
        this.shareCsvEventMutable = new MutableLiveData();
        this.shareCsvEvent = this.shareCsvEventMutable;
        this.startDragRequestMutable = new MutableLiveData();
        this.startDragRequest = this.startDragRequestMutable;
        this.cardMoves = new ArrayList<>();
    }

    public final void insertTestCard(Context context, int type, byte[] data) {
        CardDataSource reader;
        // Only these four types have a reader; any other type returns without starting any work.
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

        // The read runs in viewModelScope on Dispatchers.IO, and receives the
        // context, this view model and the raw data.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), 0, (s, c) -> InsertTestCardSuspendKt.insertTestCardSuspend(this, reader, data, type, context, (kotlin.coroutines.Continuation) c), 2);
    }
}
