package app.backup;

/**
 * The database's card DAO (the MultiHolder role built on a database).
 */
public final class MultiHolder_Impl extends MultiHolder {
    public MultiHolder_Impl(q1.b0_2 database) {
        super(database, 0);
    }
}
