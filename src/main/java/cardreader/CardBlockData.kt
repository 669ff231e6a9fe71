package cardreader

/**
 * The blocks a reader took from a card: the history blocks in the order they were read, and the
 * blocks holding the balance or the points.
 */
data class CardBlockData(val historyBlocks: List<ByteArray>, val pointBlocks: List<ByteArray>)
