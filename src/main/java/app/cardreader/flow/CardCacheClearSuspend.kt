package app.cardreader.flow

/**
 * Only forwards to useHistory and stays on the caller's dispatcher.
 */
suspend fun clearCardCache(owner: CardReaderHost) {
    owner.useHistory.clearCardCache()
}
