package app.backup;

/**
 * The database's AdAndMenuHelper: the relation fetcher reads the database held as target.
 */
public final class AdAndMenuHelper_Impl extends AdAndMenuHelper {
    public static final int stable = 0;

    public AdAndMenuHelper_Impl(q1.b0_2 database) {
        super(0, database);
    }
}
