package app.station;

// The companion object of BusStop; it has no members.
public final class BusStopCompanion {
}
