/*
 * Frame for a suspended DriveBackupRepository.restoreFromDrive call, with fields for a repository
 * reference and an Android Context alongside result and state. Resuming stores the value, sets the
 * sign bit of state and re-enters restoreFromDrive with this frame.
 */
package app.drive.backup;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreFromDriveContinuation extends ContinuationImpl {
    public DriveBackupRepository cachedSession;
    public Context context;
    public Object result;
    public final DriveBackupRepository session;
    public int state;

    public RestoreFromDriveContinuation(DriveBackupRepository session, Continuation completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.session.restoreFromDrive(null, this);
    }
}
