package app.backup;

/**
 * The companion of ProcessCodeFilters; the filters are its static fields.
 */
public final class ProcessCodeFilterCompanion {
}
