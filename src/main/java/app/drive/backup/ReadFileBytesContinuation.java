/*
 * Frame for a suspended DriveBackupRepository.readFileBytes call; when resumed it saves the value
 * in result, sets the sign bit of state and calls readFileBytes again with a null argument and
 * this frame.
 */
package app.drive.backup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadFileBytesContinuation extends ContinuationImpl {
    public Object result;
    public final DriveBackupRepository session;
    public int state;

    public ReadFileBytesContinuation(DriveBackupRepository session, Continuation completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.session.readFileBytes(null, this);
    }
}
