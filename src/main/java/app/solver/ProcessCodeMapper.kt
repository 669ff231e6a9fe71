package app.solver

import com.google.android.gms.internal.ads.cl

/**
 * Numbers the kind of a usage record as the screens switch on it: 0 train, 1 bus, 2 shop.
 */
object ProcessCodeMapper {
    @JvmStatic
    fun ordinalOf(kind: cl.HistoryKind): Int = when (kind) {
        cl.HistoryKind.TRAIN -> 0
        cl.HistoryKind.BUS -> 1
        cl.HistoryKind.SHOP -> 2
    }
}
