/*
 * Wraps a backup restore as a one-argument function: the constructor fixes the helper, context,
 * backup data and merge flag, and invoke casts its argument to a Continuation and passes all five
 * to BackupHelper.importBackup, returning that call's result.
 */
package app.backup;

import android.content.Context;

import net.drarera.cardadmin.db.use_history.BackupData;

/**
 * Captures everything importBackup needs except the continuation, which arrives as invoke's argument.
 */
public final class BackupRestoreFunction implements kotlin.jvm.functions.Function1 {
    public final BackupHelper_Impl owner;
    public final Context context;
    public final BackupData backupData;
    public final boolean merge;

    public BackupRestoreFunction(BackupHelper_Impl owner, Context context, BackupData backupData, boolean merge) {
        this.owner = owner;
        this.context = context;
        this.backupData = backupData;
        this.merge = merge;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        BackupHelper_Impl writer = this.owner;
        // Dereferences owner, so a null owner fails with NullPointerException before importBackup
        // runs.
        writer.getClass();
        return BackupHelper.importBackup(writer, this.context, backupData, merge, continuation);
    }
}
