package app.backup;

/**
 * Loads one chunk of card ids for CardDetailLoader_Impl: kind 0 usage records, any other kind points.
 */
public final class ChunkAction implements kotlin.jvm.functions.Function1 {
    public final CardDetailLoader_Impl loader;
    public final int kind;

    public ChunkAction(CardDetailLoader_Impl loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object chunk) {
        if (this.kind == 0) {
            this.loader.loadUsageRecords((o.d_2) chunk);
        } else {
            this.loader.loadPoints((o.d_2) chunk);
        }
        return kotlin.Unit.INSTANCE;
    }
}
