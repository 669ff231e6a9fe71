package app.cardadmin.station;

/**
 * The companion of UseHistoryRepository; it has no members.
 */
public final class UseHistoryRepositoryCompanion {
}
