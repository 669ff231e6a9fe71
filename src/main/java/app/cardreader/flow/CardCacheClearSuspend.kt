package app.cardreader.flow

import app.cardadmin.station.UseHistoryRepository
import java.io.File

/**
 * Only forwards to useHistory and stays on the caller's dispatcher.
 */
suspend fun clearCardCache(owner: CardReaderHost) {
    owner.useHistory.clearCardCache()
}

// The card history written to the cache for sharing (CsvShareFile's "share" folder) is not kept
// from one start to the next.
fun UseHistoryRepository.clearCardCache() {
    File(appContext.cacheDir, "share").deleteRecursively()
}
