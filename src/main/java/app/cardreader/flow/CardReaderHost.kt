package app.cardreader.flow

import android.app.Application
import android.nfc.tech.NfcF
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.cardadmin.station.UseHistoryRepository
import app.event.Event
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import net.drarera.cardadmin.card_reader.CardInfo

/**
 * The MainActivity's view model: reads a touched card and hands on what came of it. status is the
 * read's code (2 read, 1 failed), message the text of a failure, data a card not yet registered,
 * as the JSON the New card screen takes under "cardInfo".
 */
class CardReaderHost(app: Application) : AndroidViewModel(app) {
    val useHistory = UseHistoryRepository(app)
    val status = MutableLiveData<Int>()
    val message = MutableLiveData<Event<String>>()
    val data = MutableLiveData<Event<String>>()

    suspend fun nfcRead(tag: NfcF) = nfcRead(this, tag)

    suspend fun cacheClear() = clearCardCache(this)

    fun onFinished(code: Int, errorMessage: String?) {
        status.postValue(code)
        if (errorMessage != null) {
            message.postValue(Event(errorMessage))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun onMissing(info: CardInfo) {
        data.postValue(Event(Json.encodeToString(CardInfo.`$serializer`.INSTANCE as KSerializer<CardInfo>, info)))
    }

    // A stored card's new history is saved by nfcRead; the card list shows it from the database.
    fun onCardLoaded(info: CardInfo) {
    }
}
