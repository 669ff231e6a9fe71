package app.usage2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.cardadmin.station.UseHistoryRepository

class CardViewModel(
    app: Application
) : androidx.lifecycle.AndroidViewModel(app) {
    val repository = UseHistoryRepository(app)
    @JvmField val nameResult = MutableLiveData<String>()

    // Returns the name itself if no card uses it, else the name followed by the first free number from 2 up.
    suspend fun findAvailableName(name: String): String {
        var candidate = name
        var i = 1
        // With "Card" and "Card2" in use, this tries "Card3" next; the number is appended with no
        // separator.
        while (repository.cardDao.getCardsByName(candidate).isNotEmpty()) {
            i++
            candidate = name + i
        }
        return candidate
    }
}
