/*
 * A serializable record for one card usage entry, holding the card id, its raw bytes, cost,
 * charge, number and an optional memo, with equality and hashing written out by hand.
 */
package net.drarera.cardadmin.db.use_history

import kotlinx.serialization.Serializable

@Serializable
data class BackupUsage(
    val cardId: Long,
    val rawData: ByteArray,
    val cost: Int,
    val charge: Int,
    val number: Int,
    val memo: String?
) {
    // rawData is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BackupUsage

        if (cardId != other.cardId) return false
        if (!rawData.contentEquals(other.rawData)) return false
        if (cost != other.cost) return false
        if (charge != other.charge) return false
        if (number != other.number) return false
        if (memo != other.memo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardId.hashCode()
        // contentHashCode matches the contentEquals check in equals, so two records with the same
        // bytes in different arrays hash alike.
        result = 31 * result + rawData.contentHashCode()
        result = 31 * result + cost
        result = 31 * result + charge
        result = 31 * result + number
        // A null memo adds 0 to the hash.
        result = 31 * result + (memo?.hashCode() ?: 0)
        return result
    }
}
