/*
 * Frame for a suspended DriveBackupRepository.compressString call; when resumed it saves the value
 * in result, sets the sign bit of state and calls compressString again with a null argument and
 * this frame.
 */
package app.drive.backup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CompressStringContinuation extends ContinuationImpl {
    public Object result;
    public final DriveBackupRepository session;
    public int state;

    public CompressStringContinuation(DriveBackupRepository session, Continuation completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.session.compressString(null, this);
    }
}
