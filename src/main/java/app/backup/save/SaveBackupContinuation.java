package app.backup.save;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SaveBackupContinuation extends ContinuationImpl {
    public SaveBackupViewModel continuation;
    public Object result;
    public int label;
    public final SaveBackupViewModel this$0;

    public SaveBackupContinuation(SaveBackupViewModel saveBackupViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = saveBackupViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its low bits, which record where saveBackup
        // suspended. saveBackup is then re-entered with this object holding the result.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveBackup(null, this);
    }
}
