package app.solver

import card.reader.EdyCardReader

/**
 * Numbers the kind of a usage record as the screens switch on it: 0 train, 1 bus, 2 shop.
 */
object ProcessCodeMapper {
    @JvmStatic
    fun ordinalOf(kind: EdyCardReader.HistoryKind): Int = when (kind) {
        EdyCardReader.HistoryKind.TRAIN -> 0
        EdyCardReader.HistoryKind.BUS -> 1
        EdyCardReader.HistoryKind.SHOP -> 2
    }
}
