/*
 * Holds one station record: an id; region, line and station codes; company, line and station
 * names; and a start year, month and day. It is an immutable value class. Its equals, hashCode and
 * toString cover all ten fields, so records match only when every field matches. The three string
 * getters return the stored names unchanged.
 */
package app.station;

import util.Logger2;

public final class Station {
    /**
     * Only the three strings go through Logger2.checkNotNullParameter; hashCode later calls
     * hashCode on each of them.
     */
    public Station(long stationId, int regionCode, int lineCode, int stationCode, String company, String line, String station, int startYear, int startMonth, int startDate) {
        Logger2.checkNotNullParameter(company, "company");
        Logger2.checkNotNullParameter(line, "line");
        Logger2.checkNotNullParameter(station, "station");
        this.stationId = stationId;
        this.regionCode = regionCode;
        this.lineCode = lineCode;
        this.stationCode = stationCode;
        this.company = company;
        this.line = line;
        this.station = station;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDate = startDate;
    }

    public final long stationId;

    public final int regionCode;

    public final int lineCode;

    public final int stationCode;

    public final String company;

    public final String line;

    public final String station;

    public final int startYear;

    public final int startMonth;

    public final int startDate;

    // The names the Kotlin callers read (companyName, lineName, stationName).
    public final String getCompanyName() {
        return this.company;
    }

    public final String getLineName() {
        return this.line;
    }

    public final String getStationName() {
        return this.station;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Station)) return false;

        Station that = (Station) other;
        // The id and the three codes are compared first, then the strings through
        // Logger2.areEqual, then the start date parts.
        if (this.stationId != that.stationId) return false;
        if (this.regionCode != that.regionCode) return false;
        if (this.lineCode != that.lineCode) return false;
        if (this.stationCode != that.stationCode) return false;
        if (!Logger2.areEqual(this.company, that.company)) return false;
        if (!Logger2.areEqual(this.line, that.line)) return false;
        if (!Logger2.areEqual(this.station, that.station)) return false;
        if (this.startYear != that.startYear) return false;
        if (this.startMonth != that.startMonth) return false;
        if (this.startDate != that.startDate) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The long id becomes an int by XOR of its upper and lower 32 bits. Example: an id with
        // upper half 1 and lower half 2 gives 1 ^ 2 = 3. Each later field is added after
        // multiplying by 31.
        int result = (int) (this.stationId ^ (this.stationId >>> 32));
        result = 31 * result + this.regionCode;
        result = 31 * result + this.lineCode;
        result = 31 * result + this.stationCode;

        result = 31 * result + this.company.hashCode();
        result = 31 * result + this.line.hashCode();
        result = 31 * result + this.station.hashCode();

        result = 31 * result + this.startYear;
        result = 31 * result + this.startMonth;
        result = 31 * result + this.startDate;
        return result;
    }

    @Override
    public final String toString() {
        // Prints every field, labelled by its field name.
        return "Station(id=" + this.stationId + ", regionCode=" + this.regionCode + ", lineCode=" + this.lineCode + ", stationCode=" + this.stationCode + ", company=" + this.company + ", line=" + this.line + ", station=" + this.station + ", startYear=" + this.startYear + ", startMonth=" + this.startMonth + ", startDate=" + this.startDate + ')';
    }
}
