package cardreader

/**
 * A card answered a read with a reply it should not give (wrong length, code or status flags).
 */
class CardReadException(message: String) : Exception(message)
