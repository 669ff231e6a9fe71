/*
 * Holds the state of a suspended saveBackup call on the view model. On resume it records the
 * result, sets the sign bit of label, and calls saveBackup again with a null first argument and
 * itself.
 */
package app.backup.save;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SaveBackupContinuation extends ContinuationImpl {
    public SaveBackupViewModel savedViewModel;
    public Object result;
    public int label;
    public final SaveBackupViewModel viewModel;

    public SaveBackupContinuation(SaveBackupViewModel saveBackupViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = saveBackupViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.saveBackup(null, this);
    }
}
