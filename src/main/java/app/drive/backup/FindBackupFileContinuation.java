/*
 * Re-enters findBackupFile with itself as the only argument each time the coroutine is resumed.
 * Before that call it stores the resume value and sets the sign bit of state, which is the Kotlin
 * convention for marking an existing frame as resumed.
 */
package app.drive.backup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend frame for findBackupFile that keeps the resume result and step state between
 * suspensions.
 */
public final class FindBackupFileContinuation extends ContinuationImpl {
    public DriveBackupRepository cachedSession;
    public Object result;
    public final DriveBackupRepository session;
    public int state;

    public FindBackupFileContinuation(DriveBackupRepository session, Continuation completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.session.findBackupFile(this);
    }
}
