/*
 * Selects one of two loads by kind: kind 0 forwards the context and a Continuation to
 * BackupHelper.loadBackupData, and any other kind forwards them to CoroutineUtils.loadDbInfo. In
 * both cases, argument supplies the receiver.
 */
package app.backup;

import android.content.Context;

/**
 * kind 0 expects a BackupHelper_Impl as argument; any other kind expects a UsageDao_Impl. A
 * mismatched argument fails with a ClassCastException when invoke is called.
 */
public final class DispatchFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object argument;
    public final Context context;

    public DispatchFunction(int kind, Context context, Object argument) {
        this.kind = kind;
        this.argument = argument;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any nonzero kind, for example 1 or -1, takes the default branch.
        switch (this.kind) {
            case 0:
                Context context = this.context;
                BackupHelper_Impl writer = (BackupHelper_Impl) this.argument;
                // Both branches cast the invoke argument to Continuation, so a non-Continuation
                // argument throws ClassCastException.
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                writer.getClass();
                return BackupHelper.loadBackupData(writer, context, continuation);
            default:
                Context context2 = this.context;
                UsageDao_Impl dao = (UsageDao_Impl) this.argument;
                kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) obj;
                dao.getClass();
                return CoroutineUtils.loadDbInfo(dao, context2, continuation2);
        }
    }
}
