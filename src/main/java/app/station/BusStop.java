/*
 * Holds one bus stop record: an id, route and stop codes, company and stop names, a type, and a
 * start year, month and day. It is an immutable value class. Its equals, hashCode and toString
 * cover all nine fields, so two records are equal only when every field matches.
 */
package app.station;

import util.Logger2;

public final class BusStop {
    /**
     * Only the two strings go through Logger2.checkNotNullParameter; hashCode later calls hashCode
     * on both.
     */
    public BusStop(long busStopId, int routeCode, int stopCode, String company, String stopName, int type, int startYear, int startMonth, int startDate) {
        Logger2.checkNotNullParameter(company, "company");
        Logger2.checkNotNullParameter(stopName, "stop");
        this.busStopId = busStopId;
        this.routeCode = routeCode;
        this.stopCode = stopCode;
        this.company = company;
        this.stopName = stopName;
        this.type = type;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDate = startDate;
    }

    public final long busStopId;
    public final String company;
    public final int routeCode;
    public final String stopName;
    public final int stopCode;
    public final int type;

    public final int startYear;
    public final int startMonth;
    public final int startDate;

    public static final BusStopCompanion Companion = new BusStopCompanion();

    // The name the Kotlin callers read (companyName).
    public final String getCompanyName() {
        return this.company;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BusStop)) return false;

        BusStop that = (BusStop) other;
        // The primitive fields are compared with != and the strings through Logger2.areEqual, in
        // declaration order.
        if (this.busStopId != that.busStopId) return false;
        if (this.routeCode != that.routeCode) return false;
        if (this.stopCode != that.stopCode) return false;
        if (!Logger2.areEqual(this.company, that.company)) return false;
        if (!Logger2.areEqual(this.stopName, that.stopName)) return false;
        if (this.type != that.type) return false;
        if (this.startYear != that.startYear) return false;
        if (this.startMonth != that.startMonth) return false;
        if (this.startDate != that.startDate) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves, then adds each field after
        // multiplying by 31, in the same order as equals. Example: id 1 gives 1 before the first
        // multiply.
        int result = (int)(this.busStopId ^ (this.busStopId >>> 32));
        result = 31 * result + this.routeCode;
        result = 31 * result + this.stopCode;
        result = 31 * result + this.company.hashCode();
        result = 31 * result + this.stopName.hashCode();
        result = 31 * result + this.type;
        result = 31 * result + this.startYear;
        result = 31 * result + this.startMonth;
        result = 31 * result + this.startDate;
        return result;
    }

    @Override
    public final String toString() {
        // The stop name is labelled stop, the same label passed to checkNotNullParameter.
        return "BusStop(id=" + this.busStopId + ", routeCode=" + this.routeCode  + ", stopCode=" + this.stopCode  + ", company=" + this.company +", stop=" + this.stopName + ", type=" + this.type + ", startYear=" + this.startYear + ", startMonth=" + this.startMonth + ", startDate=" + this.startDate + ')';
    }
}
