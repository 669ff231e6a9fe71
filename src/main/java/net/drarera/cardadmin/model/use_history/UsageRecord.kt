/*
 * Holds one card usage entry as a serializable value: the raw bytes it came from, the decoded
 * terminal, process, date and time, entry and exit codes, balance, cost, charge and sequence
 * number, plus optional resolved names and a bus type. equals and hashCode are overridden together
 * so that rawData counts by content, not by array identity. All the other fields are compared with
 * ==, just as a generated data class would. Any field added to the constructor must be added to
 * both methods, or equal records could hash differently.
 */
package net.drarera.cardadmin.model.use_history

import kotlinx.serialization.Serializable

@Serializable
data class UsageRecord @JvmOverloads constructor(
    @JvmField val id: Long,
    @JvmField val rawData: ByteArray,
    @JvmField val cardId: Long,
    @JvmField val terminalCode: Int,
    @JvmField val processCode: Int,
    @JvmField val year: Int,
    @JvmField val month: Int,
    @JvmField val date: Int,
    @JvmField val hour: Int?,
    @JvmField val minute: Int?,
    @JvmField val entryRegion: Int?,
    @JvmField val entryLine: Int?,
    @JvmField val entryStation: Int?,
    @JvmField val exitRegion: Int?,
    @JvmField val exitLine: Int?,
    @JvmField val exitStation: Int?,
    @JvmField val balance: Int,
    @JvmField val cost: Int,
    @JvmField val charge: Int,
    @JvmField val number: Int,
    @JvmField val memo: String?,
    @JvmField val entryCompanyName: String? = null,
    @JvmField val entryLineName: String? = null,
    @JvmField val entryStationName: String? = null,
    @JvmField val exitCompanyName: String? = null,
    @JvmField val exitLineName: String? = null,
    @JvmField val exitStationName: String? = null,
    @JvmField val busType: Int? = null,
) {
    // rawData is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Returns false for null and for any object that is not a UsageRecord, so the cast below
        // cannot fail.
        if (javaClass != other?.javaClass) return false

        other as UsageRecord

        if (id != other.id) return false
        // Two records built from separate arrays with the same bytes are equal here.
        if (!rawData.contentEquals(other.rawData)) return false
        if (cardId != other.cardId) return false
        if (terminalCode != other.terminalCode) return false
        if (processCode != other.processCode) return false
        if (year != other.year) return false
        if (month != other.month) return false
        if (date != other.date) return false
        // Nullable Int fields compare by value, and null equals only null.
        if (hour != other.hour) return false
        if (minute != other.minute) return false
        if (entryRegion != other.entryRegion) return false
        if (entryLine != other.entryLine) return false
        if (entryStation != other.entryStation) return false
        if (exitRegion != other.exitRegion) return false
        if (exitLine != other.exitLine) return false
        if (exitStation != other.exitStation) return false
        if (balance != other.balance) return false
        if (cost != other.cost) return false
        if (charge != other.charge) return false
        if (number != other.number) return false
        if (memo != other.memo) return false
        if (entryCompanyName != other.entryCompanyName) return false
        if (entryLineName != other.entryLineName) return false
        if (entryStationName != other.entryStationName) return false
        if (exitCompanyName != other.exitCompanyName) return false
        if (exitLineName != other.exitLineName) return false
        if (exitStationName != other.exitStationName) return false
        if (busType != other.busType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // contentHashCode matches the contentEquals check in equals, so records that equal each
        // other also hash alike.
        result = 31 * result + rawData.contentHashCode()
        result = 31 * result + cardId.hashCode()
        result = 31 * result + terminalCode
        result = 31 * result + processCode
        result = 31 * result + year
        result = 31 * result + month
        result = 31 * result + date
        // A null value hashes as 0, so hour = null and hour = 0 give the same hash. equals still
        // tells them apart, which a hash collision allows.
        result = 31 * result + (hour ?: 0)
        result = 31 * result + (minute ?: 0)
        result = 31 * result + (entryRegion ?: 0)
        result = 31 * result + (entryLine ?: 0)
        result = 31 * result + (entryStation ?: 0)
        result = 31 * result + (exitRegion ?: 0)
        result = 31 * result + (exitLine ?: 0)
        result = 31 * result + (exitStation ?: 0)
        result = 31 * result + balance
        result = 31 * result + cost
        result = 31 * result + charge
        result = 31 * result + number
        // Nullable strings also fall back to 0 when null.
        result = 31 * result + (memo?.hashCode() ?: 0)
        result = 31 * result + (entryCompanyName?.hashCode() ?: 0)
        result = 31 * result + (entryLineName?.hashCode() ?: 0)
        result = 31 * result + (entryStationName?.hashCode() ?: 0)
        result = 31 * result + (exitCompanyName?.hashCode() ?: 0)
        result = 31 * result + (exitLineName?.hashCode() ?: 0)
        result = 31 * result + (exitStationName?.hashCode() ?: 0)
        // busType is folded in last, which keeps the field order the same as in equals.
        result = 31 * result + (busType ?: 0)
        return result
    }
}
